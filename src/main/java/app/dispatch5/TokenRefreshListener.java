/*
 * A success callback for a token fetch that compares the new token with the previously stored
 * entry. When they differ, every new-token listener registered for the instance is told about the
 * new token.
 */
package app.dispatch5;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

public final class TokenRefreshListener implements OnSuccessListener {
    public final FirebaseInstanceId instanceId;
    public final TokenEntry previousEntry;

    public TokenRefreshListener(FirebaseInstanceId firebaseInstanceId, TokenEntry tokenEntry) {
        this.instanceId = firebaseInstanceId;
        this.previousEntry = tokenEntry;
    }

    /** Notifies the listeners when the token differs from the stored one. */
    public final void onSuccess(Object obj) {
        String token = ((TokenResult) obj).token;
        TokenEntry tokenEntry = this.previousEntry;
        // A missing previous entry counts as a change, so a first token always reaches the
        // listeners; an equal token notifies none of them.
        if (tokenEntry == null || !token.equals(tokenEntry.token)) {
            for (FirebaseInstanceIdInternal.NewTokenListener listener : TokenListeners.of(this.instanceId)) {
                listener.onNewToken(token);
            }
        }
    }
}
