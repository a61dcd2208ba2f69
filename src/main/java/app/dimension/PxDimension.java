/*
 * Wraps a pixel count as a Dimension that must be strictly positive and is compared and hashed by
 * that count alone.
 */
package app.dimension;

import app.signal.keys.Dimension;

public final class PxDimension extends Dimension {
    public final int px;

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }

    public PxDimension(int px) {
        this.px = px;
        // The field is set before the check, but px of zero or below throws, so every instance
        // that is built holds a positive value.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    /**
     * Equality and hash both depend only on px: two instances built with 12 are equal and both
     * hash to 12.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof app.dimension.PxDimension) {
                app.dimension.PxDimension
                        otherDimension = (app.dimension.PxDimension) other;
                int ownPx = this.px;
                int otherPx = otherDimension.px;
                if (ownPx == otherPx) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.px;
    }
}
