/*
 * Fills ordinal-indexed int tables once at class load: ON_PAUSE maps to 1, ON_STOP to 2 and every
 * other event to 0.
 */
package app.download;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup tables for switches over these enums.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] events = new int[Lifecycle.Event.values().length];
        // Each entry has its own catch, so a constant missing at run time leaves only that entry
        // at 0 instead of failing class loading.
        try {
            events[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = events;
        int[] mediaTypes = new int[MediaType.values().length];
        try {
            mediaTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType photo = MediaType.PHOTO;
            mediaTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
