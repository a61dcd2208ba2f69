/*
 * Immutable triple of booleans for the low, medium and high alert levels. It has value equality
 * over all three flags, a hash that combines them in order and a readable toString, while copy
 * builds a new instance from an existing one under a bit mask.
 */
package app.chat;

import util.HashUtils;

public final class EconomicAlertPreferences {
    public final boolean low;
    public final boolean medium;
    public final boolean high;

    public EconomicAlertPreferences(boolean low, boolean medium, boolean high) {
        this.low = low;
        this.medium = medium;
        this.high = high;
    }

    // Each set bit of the mask keeps the matching value of the given preferences
    public static EconomicAlertPreferences copy(EconomicAlertPreferences preferences, boolean low, boolean medium, boolean high, int mask) {
        // Example: mask 5 (bits 1 and 4) keeps low and high from preferences and takes medium from
        // the argument; mask 0 takes all three from the arguments and mask 7 copies preferences
        // unchanged.
        boolean newLow = (mask & 1) != 0 ? preferences.low : low;
        boolean newMedium = (mask & 2) != 0 ? preferences.medium : medium;
        boolean newHigh = (mask & 4) != 0 ? preferences.high : high;
        return new EconomicAlertPreferences(newLow, newMedium, newHigh);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EconomicAlertPreferences)) {
            return false;
        }
        EconomicAlertPreferences other = (EconomicAlertPreferences) o;
        if (low != other.low) {
            return false;
        }
        if (medium != other.medium) {
            return false;
        }
        return high == other.high;
    }

    @Override
    public final int hashCode() {
        // low's hash times 31 is mixed with medium through mixBoolean using 31, and high's hash is
        // added to the result.
        int hash = HashUtils.mixBoolean(Boolean.hashCode(low) * 31, 31, medium);
        return Boolean.hashCode(high) + hash;
    }

    @Override
    public final String toString() {
        // Produces text such as "EconomicAlertPreferences(low=true, medium=false, high=true)".
        return "EconomicAlertPreferences(low=" + low + ", medium=" + medium + ", high=" + high + ")";
    }
}
