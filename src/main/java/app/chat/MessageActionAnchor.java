/*
 * Value type pairing a float y with a mine flag, with equality, hashing and text form built from
 * both fields.
 */
package app.chat;

public final class MessageActionAnchor {
    public final boolean mine;
    public final float y;

    public MessageActionAnchor(float y, boolean mine) {
        this.y = y;
        this.mine = mine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageActionAnchor)) {
            return false;
        }
        MessageActionAnchor messageActionAnchor = (MessageActionAnchor) obj;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, matching
        // Float.hashCode, so equal objects share a hash.
        return Float.compare(this.y, messageActionAnchor.y) == 0 && this.mine == messageActionAnchor.mine;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 × the float hash plus the Boolean hash, which is 1231 for true and 1237 for
        // false.
        return Boolean.hashCode(this.mine) + (Float.hashCode(this.y) * 31);
    }

    @Override
    public final String toString() {
        return "MessageActionAnchor(y=" + this.y + ", mine=" + this.mine + ")";
    }
}
