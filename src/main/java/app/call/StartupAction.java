/*
 * Runs one of several small actions, picked by the variant given at construction, and returns its
 * result. That result is a Firestore or FirebaseAuth instance, a call command sent to
 * ConferenceManager, a new state holder with an initial value, or Unit. Variants 0, 1 and 14
 * through 23 return Unit and do nothing else.
 */
package app.call;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.state2.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartupAction implements Function0 {
    public final int variant;

    public StartupAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return FirebaseFirestore.d();
            case 3:
                return FirebaseAuth.getInstance();
            case 4:
                // Reads the current ConferenceState and only stops screen sharing when it is on,
                // so invoking this while not sharing has no effect.
                if (((ConferenceState) ConferenceManager.state.getValue()).screenSharing) {
                    ConferenceManager.stopScreenShare();
                }
                return Unit.INSTANCE;
            case 5:
                ConferenceManager.declineCurrentCall();
                return Unit.INSTANCE;
            case 6:
                // Variants 6 and 7 differ only in the boolean passed to requestPermissions.
                ConferenceManager.requestPermissions(false);
                return Unit.INSTANCE;
            case 7:
                ConferenceManager.requestPermissions(true);
                return Unit.INSTANCE;
            case 8:
                // Each state case calls stateOf afresh, with false, 0, null or an empty string as
                // the initial value depending on the variant; any variant above 28 also yields
                // false.
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 9:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 10:
                return ComposeUtils.stateOf(0);
            case 11:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 12:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 13:
                return ComposeUtils.stateOf(null);
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 25:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 26:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 27:
                return ComposeUtils.stateOf("");
            case 28:
                return ComposeUtils.stateOf(Boolean.FALSE);
            default:
                return ComposeUtils.stateOf(Boolean.FALSE);
        }
    }
}
