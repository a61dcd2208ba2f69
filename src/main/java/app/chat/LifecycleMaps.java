/*
 * Builds a static table that maps Lifecycle.Event ordinals to small case numbers: ON_RESUME to 1,
 * ON_PAUSE to 2, ON_STOP to 3 and ON_DESTROY to 4.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;
import kotlin.LazyThreadSafetyMode;

public abstract class LifecycleMaps {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The table is sized by the event count. Events not listed, such as ON_CREATE, keep 0 and
        // so match no numbered case.
        int[] iArr = new int[Lifecycle.Event.values().length];
        // Each assignment catches NoSuchFieldError, so an enum constant missing at runtime leaves
        // its slot at 0 instead of failing class initialisation.
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
        int[] iArr2 = new int[LazyThreadSafetyMode.values().length];
        try {
            iArr2[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LazyThreadSafetyMode modeType = LazyThreadSafetyMode.NONE;
            iArr2[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
