/*
 * A value type with size, showTail and landingOffset. equals compares the two long fields through
 * r3.e_2.a and r3.b_2.c, and showTail with !=. toString formats both longs with r3.e_2.g and
 * r3.b_2.j.
 */
package app.chat;

public final class TextFlightGeometry {
    public final long size;
    public final boolean showTail;
    public final long landingOffset;

    /**
     * The constructor takes landingOffset before showTail, which differs from the field order used
     * by equals, hashCode and toString.
     */
    public TextFlightGeometry(long size, long landingOffset, boolean showTail) {
        this.size = size;
        this.showTail = showTail;
        this.landingOffset = landingOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFlightGeometry)) {
            return false;
        }
        TextFlightGeometry state = (TextFlightGeometry) obj;
        if (!r3.e_2.a(this.size, state.size) || this.showTail != state.showTail || !r3.b_2.c(this.landingOffset, state.landingOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equivalent to the usual 31-chain over size, showTail and landingOffset: ((hash(size) *
        // 31) + hash(showTail)) * 31 + hash(landingOffset).
        return Long.hashCode(this.landingOffset) + (Long.hashCode(this.size) * 31 + Boolean.hashCode(this.showTail)) * 31;
    }

    @Override
    public final String toString() {
        String value = r3.e_2.g(this.size);
        String value2 = r3.b_2.j(this.landingOffset);
        // The output has the form ComposerTextFlightGeometry(size=..., showTail=...,
        // landingOffset=...).
        StringBuilder sb = new StringBuilder("ComposerTextFlightGeometry(size=");
        sb.append(value);
        sb.append(", showTail=");
        sb.append(this.showTail);
        sb.append(", landingOffset=");
        sb.append(value2);
        sb.append(")");
        return sb.toString();
    }
}
