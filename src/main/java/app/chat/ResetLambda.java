/*
 * Resets image-selection state, then either requests permissions or bumps a retry counter. Every
 * kind first sets selectedUri to false and errorMessage and pendingImage to null, then checks
 * ListDefaults.hasPermissions for the context. If permissions are missing, the launcher is started
 * with ListDefaults.requiredPermissions; otherwise retryCount goes up by one. Kinds 0 and 1 behave
 * identically, setting flag to true and basing the check on whether session holds a ChatMessage.
 */
package app.chat;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetLambda implements Function0 {
    public final int kind;
    public final Context context;
    public final e.m_2 launcher;
    public final x2.c1_2 selectedUri;
    public final x2.c1_2 errorMessage;
    public final x2.c1_2 pendingImage;
    public final x2.c1_2 flag;
    public final x2.c1_2 session;
    public final x2.c1_2 retryCount;

    public ResetLambda(Context context, e.m_2 launcherBridge, x2.c1_2 mutableState, x2.c1_2 mutableState2, x2.c1_2 mutableState3, x2.c1_2 mutableState4, x2.c1_2 mutableState5, x2.c1_2 mutableState6, int i) {
        this.kind = i;
        this.context = context;
        this.launcher = launcherBridge;
        this.selectedUri = mutableState;
        this.errorMessage = mutableState2;
        this.pendingImage = mutableState3;
        this.flag = mutableState4;
        this.session = mutableState5;
        this.retryCount = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean hasSession;
        switch (this.kind) {
            case 0:
                this.selectedUri.setValue(Boolean.FALSE);
                this.errorMessage.setValue(null);
                this.pendingImage.setValue(null);
                this.flag.setValue(Boolean.TRUE);
                // The same hasSession value drives both the check and the permissions requested,
                // so the two stay consistent.
                hasSession = ((ChatMessage) this.session.getValue()) != null;
                Context context = this.context;
                if (!ListDefaults.hasPermissions(context, hasSession)) {
                    this.launcher.F(ListDefaults.requiredPermissions(hasSession));
                    break;
                } else {
                    x2.c1_2 mutableState = this.retryCount;
                    // Incrementing, for example from 2 to 3, gives retryCount a new value on every
                    // call that finds permissions granted.
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                    break;
                }
            case 1:
                this.selectedUri.setValue(Boolean.FALSE);
                this.errorMessage.setValue(null);
                this.pendingImage.setValue(null);
                this.flag.setValue(Boolean.TRUE);
                hasSession = ((ChatMessage) this.session.getValue()) != null;
                Context context2 = this.context;
                if (!ListDefaults.hasPermissions(context2, hasSession)) {
                    this.launcher.F(ListDefaults.requiredPermissions(hasSession));
                    break;
                } else {
                    x2.c1_2 mutableState2 = this.retryCount;
                    mutableState2.setValue(Integer.valueOf(((Number) mutableState2.getValue()).intValue() + 1));
                    break;
                }
            default:
                this.selectedUri.setValue(Boolean.FALSE);
                this.errorMessage.setValue(null);
                this.pendingImage.setValue(null);
                // The default kind sets flag to false and calls ListDefaults.setFlag on session
                // with true. It then passes false to both permission calls instead of reading
                // session.
                this.flag.setValue(Boolean.FALSE);
                ListDefaults.setFlag(this.session, true);
                Context context3 = this.context;
                if (!ListDefaults.hasPermissions(context3, false)) {
                    this.launcher.F(ListDefaults.requiredPermissions(false));
                    break;
                } else {
                    x2.c1_2 mutableState3 = this.retryCount;
                    mutableState3.setValue(Integer.valueOf(((Number) mutableState3.getValue()).intValue() + 1));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
