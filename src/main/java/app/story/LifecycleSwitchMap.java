/*
 * Maps each Lifecycle.Event ordinal to a switch case number: ON_RESUME to 1, ON_STOP to 2, and
 * every other event to 0.
 */
package app.story;

import androidx.lifecycle.Lifecycle;

// Switch indices for lifecycle events
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing
            // class initialization.
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
