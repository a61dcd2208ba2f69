/*
 * Lookup table from Lifecycle.Event ordinals to switch labels: ON_RESUME gives 1, ON_PAUSE 2,
 * ON_STOP 3, and every other event stays 0 from array initialization.
 */
package app.story;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry is guarded by catching NoSuchFieldError, so class initialization still
        // succeeds if that event constant is absent at runtime.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
