/*
 * Requests call permission for a recent call peer through the CallManager singleton, passing the
 * peer's uid, display name and avatar URL; kind 0 passes false as the last flag and any other kind
 * passes true.
 */
package app.chat;

import app.call.CallManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDismissAction implements Function0 {
    public final int kind;
    public final RecentCallPeerProfile params;

    public ConfirmDismissAction(RecentCallPeerProfile state, int i) {
        this.kind = i;
        this.params = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        // Only the profile reference is stored, so uid, displayName and avatarUrl are read from it
        // at each call rather than at construction.
        RecentCallPeerProfile peer = this.params;
        switch (i) {
            case 0:
                CallManager callManager = CallManager.INSTANCE;
                CallManager.INSTANCE.requestCallPermission(peer.uid, peer.displayName, peer.avatarUrl, false);
                return Unit.INSTANCE;
            default:
                CallManager callManager2 = CallManager.INSTANCE;
                CallManager.INSTANCE.requestCallPermission(peer.uid, peer.displayName, peer.avatarUrl, true);
                return Unit.INSTANCE;
        }
    }
}
