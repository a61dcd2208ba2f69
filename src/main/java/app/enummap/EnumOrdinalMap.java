/*
 * Builds, once when the class loads, a fixed int table that maps positions 0 to 8 onto the values
 * 1 to 9. It is sized by the length of the array that StringFormatter.newArray(9) returns.
 */
package app.enummap;

import app.video.StringFormatter;

public abstract class EnumOrdinalMap {
    /**
     * Assigned only in the static block below. Slots that no store reaches keep the default 0.
     */
    public static final int[] ordinalMap;
    static {
        int[] t = new int[StringFormatter.newArray(9).length];
        // Each store is wrapped separately, so a NoSuchFieldError skips only that slot and the
        // rest are still filled.
        try { t[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { t[1] = 2; } catch (NoSuchFieldError ignored) {}
        // The order is not the identity: index 6 maps to 3, and indexes 2 to 5 map to 4 to 7. For
        // example, t[2] is 4 and t[6] is 3.
        try { t[6] = 3; } catch (NoSuchFieldError ignored) {}
        try { t[2] = 4; } catch (NoSuchFieldError ignored) {}
        try { t[3] = 5; } catch (NoSuchFieldError ignored) {}
        try { t[4] = 6; } catch (NoSuchFieldError ignored) {}
        try { t[5] = 7; } catch (NoSuchFieldError ignored) {}
        try { t[7] = 8; } catch (NoSuchFieldError ignored) {}
        try { t[8] = 9; } catch (NoSuchFieldError ignored) {}
        // The table is published only after every store has been tried.
        ordinalMap = t;
    }
}
