/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_RESUME to 1, ON_STOP to 2, and every
 * other event to 0.
 */
package app.story;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMaps {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
