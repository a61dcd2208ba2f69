/*
 * An immutable value holding a rectangle's x, y, width and height as floats. Equality, hashing and
 * the text form are all built from these four fields.
 */
package app.chat;

import g7.HashUtils;

public final class PostActionAnchor {

    public final float x;

    public final float y;

    public final float width;

    public final float height;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostActionAnchor)) {
            return false;
        }
        PostActionAnchor channelPostActionAnchor = (PostActionAnchor) obj;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f distinct from -0.0f.
        // Those are the same rules Float.hashCode follows.
        if (Float.compare(this.x, channelPostActionAnchor.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, channelPostActionAnchor.y) != 0) {
            return false;
        }
        if (Float.compare(this.width, channelPostActionAnchor.width) != 0) {
            return false;
        }
        return Float.compare(this.height, channelPostActionAnchor.height) == 0;
    }

    public final int hashCode() {
        // Folds the fields in the order x, y, width, height with multiplier 31 through
        // HashUtils.b, using the same four fields that equals compares.
        return Float.hashCode(this.height) + HashUtils.b(this.width, HashUtils.b(this.y, Float.hashCode(this.x) * 31, 31), 31);
    }

    public final String toString() {
        // The text uses the label ChannelPostActionAnchor, not this class's name, so logs show
        // that label.
        return "ChannelPostActionAnchor(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }

    public PostActionAnchor(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
