/*
 * Builds one shared ComponentRuntime at class load. It maps three classes (this registry,
 * RegistrationEvent and DeliveryEvent) to singleton handlers and passes ComponentDefaults.DEFAULT
 * and 0.
 */
package app.dispatch3;

import java.util.HashMap;

import af.ComponentDefaults;
import af.ComponentRuntime;
import app.messaging.events.DeliveryEvent;
import app.messaging.events.RegistrationEvent;

public abstract class ComponentRegistry {
    public static final ComponentRuntime registry;

    static {
        Callback2 callback2 = Callback2.INSTANCE;
        Story story = Story.INSTANCE;
        ChannelInfo channelInfo = ChannelInfo.INSTANCE;
        HashMap primary = new HashMap();
        HashMap secondary = new HashMap();
        primary.put(ComponentRegistry.class, callback2);
        secondary.remove(ComponentRegistry.class);
        primary.put(RegistrationEvent.class, story);
        secondary.remove(RegistrationEvent.class);
        primary.put(DeliveryEvent.class, channelInfo);
        secondary.remove(DeliveryEvent.class);
        // Both maps are copied into fresh HashMaps. The secondary map only ever receives remove
        // calls, so it is passed in empty.
        registry = new ComponentRuntime(new HashMap(primary), new HashMap(secondary), ComponentDefaults.DEFAULT, 0);
    }
}
