package app.dispatch3;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

/**
 * Factory whose output depends on kind. Kind 0 builds FirebaseMessaging as its registrar does; every
 * other value builds the heart beat controller (DefaultHeartBeatController). Both factories are
 * private to their libraries, so they are reached through the components they register, which
 * qualify the executor as the qualifier here does.
 */
public final class RegistrarComponent implements ComponentFactory {
    public final int kind;
    public final Qualified qualified;

    public RegistrarComponent(Qualified qualified, int kind) {
        this.kind = kind;
        this.qualified = qualified;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return new FirebaseMessagingRegistrar().getComponents().get(0).getFactory().create(container);
            default:
                return DefaultHeartBeatController.component().getFactory().create(container);
        }
    }
}
