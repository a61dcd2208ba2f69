/*
 * An immutable value of three int positions and a float tipX, with equality, hashing and text
 * built field by field.
 */
package app.chat;

import app.util.StringBuilders;

public final class WallpaperMenuPlacement {
    public final int left;
    public final int top;
    public final int width;
    public final float tipX;

    /**
     * tipX comes first in the parameter list but last in equals, hashCode and toString.
     */
    public WallpaperMenuPlacement(float tipX, int left, int top, int width) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.tipX = tipX;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WallpaperMenuPlacement)) {
            return false;
        }
        WallpaperMenuPlacement other = (WallpaperMenuPlacement) o;
        if (left != other.left) {
            return false;
        }
        if (top != other.top) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Float.hashCode below.
        return Float.compare(tipX, other.tipX) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from left times 31 and folds in top and width, passing 31 each time.
        // tipX's hash is added last.
        int result = Integer.hashCode(this.left) * 31;
        int withTop = kotlin.collections.c_2.a(top, result, 31);
        int withWidth = kotlin.collections.c_2.a(width, withTop, 31);
        return Float.hashCode(tipX) + withWidth;
    }

    @Override
    public final String toString() {
        return StringBuilders.startPair("WallpaperMenuPlacement(left=", left, top, ", top=", ", width=")
                .append(width).append(", tipX=")
                .append(tipX).append(")").toString();
    }
}
