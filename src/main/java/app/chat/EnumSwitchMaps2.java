/*
 * Builds int tables, each indexed by an enum's ordinal, where each entry holds a 1-based case
 * number for use in a switch. Each write sits in its own try block, so a NoSuchFieldError on one
 * constant leaves only that slot at 0. The finished LockType table is exposed through the single
 * static field.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;

public abstract class EnumSwitchMaps2 {
    /**
     * Filled once in the static initializer. A slot that still holds 0 matches no case number, so
     * a switch on that ordinal falls through to its default branch.
     */
    public static final int[] $SwitchMap$app$chat$LockType;

    static {
        // The table is sized from values().length, so every current LockType ordinal has a slot
        // even if it is never assigned.
        int[] lockTypeMap = new int[LockType.values().length];
        try {
            lockTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LockType lockType = LockType.PIN;
            lockTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LockType lockType = LockType.PIN;
            lockTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] mediaSourceMap = new int[MediaSource.values().length];
        try {
            mediaSourceMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaSource mediaSource = MediaSource.Gallery;
            mediaSourceMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaSource mediaSource = MediaSource.Gallery;
            mediaSourceMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        // The published table maps LockType ordinals 0 to 1, 1 to 2, and 2 to 3.
        $SwitchMap$app$chat$LockType = lockTypeMap;
        int[] eventMap = new int[Lifecycle.Event.values().length];
        try {
            eventMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
