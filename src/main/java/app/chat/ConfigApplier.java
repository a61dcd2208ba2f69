/*
 * Captured-contact action that, when invoked, asks CallManager for call permission with the
 * contact's uid, display name and avatar URL, choosing the final boolean argument by kind.
 */
package app.chat;

import app.call.CallManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfigApplier implements Function0 {
    public final int kind;
    public final ContactInfo config;

    public ConfigApplier(ContactInfo config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ContactInfo contact = config;
        // Kind 0 passes false; any other kind, not only 1, passes true.
        switch (kind) {
        case 0: {
            CallManager.INSTANCE.requestCallPermission(contact.uid, contact.displayName, contact.avatarUrl, false);
            return Unit.INSTANCE;
        }
        default: {
            CallManager.INSTANCE.requestCallPermission(contact.uid, contact.displayName, contact.avatarUrl, true);
            return Unit.INSTANCE;
        }
    }
    }
}
