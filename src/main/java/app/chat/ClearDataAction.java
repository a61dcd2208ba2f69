/*
 * Starts a call permission request through CallManager for one peer, passing the profile's uid and
 * avatarUrl together with the given peer name. Variant 0 passes false as the final argument, and
 * every other variant passes true; nothing else differs between them. Both branches return
 * Unit.INSTANCE.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.call.CallManager;

public final class ClearDataAction implements Function0 {

    public final int variant;

    public final ChatPeerProfile profile;

    public final String peerName;

    public ClearDataAction(ChatPeerProfile profile, String peerName, int i) {
        this.variant = i;
        this.profile = profile;
        this.peerName = peerName;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                CallManager callManager = CallManager.INSTANCE;
                CallManager.INSTANCE.requestCallPermission(this.profile.uid, this.peerName, this.profile.avatarUrl, false);
                return Unit.INSTANCE;
            }
            default: {
                CallManager callManager = CallManager.INSTANCE;
                CallManager.INSTANCE.requestCallPermission(this.profile.uid, this.peerName, this.profile.avatarUrl, true);
                return Unit.INSTANCE;
            }
        }
    }
}
