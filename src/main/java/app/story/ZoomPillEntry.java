/*
 * Immutable value holding a zoom ratio with preset and selected flags, compared on all three
 * fields.
 */
package app.story;

public final class ZoomPillEntry {
    public final boolean isPreset;
    public final boolean isSelected;
    public final float ratio;

    public ZoomPillEntry(float ratio, boolean isPreset, boolean isSelected) {
        this.ratio = ratio;
        this.isPreset = isPreset;
        this.isSelected = isSelected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ZoomPillEntry) {
            ZoomPillEntry zoomPillEntry = (ZoomPillEntry) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            if (Float.compare(this.ratio, zoomPillEntry.ratio) == 0 && this.isPreset == zoomPillEntry.isPreset && this.isSelected == zoomPillEntry.isSelected) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Starts from Float.hashCode(ratio) times 31, mixes in isPreset through g7.p1_2.d, then
        // adds isSelected's hash, so it covers the same three fields as equals.
        int d = g7.p1_2.d(Float.hashCode(this.ratio) * 31, 31, this.isPreset);
        return Boolean.hashCode(this.isSelected) + d;
    }

    public final String toString() {
        return "StoryCameraZoomPillEntry(ratio=" + this.ratio + ", isPreset=" + this.isPreset + ", isSelected=" + this.isSelected + ")";
    }
}
