/*
 * A lookup table from Lifecycle.Event ordinal to a small switch index: ON_RESUME maps to 1,
 * ON_STOP maps to 2, and every other event keeps 0.
 */
package app.navigation2;

import androidx.lifecycle.Lifecycle;

/** Maps lifecycle events to switch indices. */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // Catching NoSuchFieldError means a missing enum constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
