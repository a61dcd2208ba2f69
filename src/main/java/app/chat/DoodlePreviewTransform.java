/*
 * An immutable value of scale, rotation and a packed long offset. Equality, hashing and the debug
 * string all use all three fields.
 */
package app.chat;

import android.support.v4.media.session.a_2;
import geometry.ColorValue;
import hashing.HashUtils;

public final class DoodlePreviewTransform {
    public final float scale;
    public final float rotation;
    public final long offset;
    public DoodlePreviewTransform(float scale, float rotation, long offset) {
        this.scale = scale;
        this.rotation = rotation;
        this.offset = offset;
    }
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DoodlePreviewTransform) {
                DoodlePreviewTransform transform = (DoodlePreviewTransform) other;
                // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from
                // -0.0f. The offset is compared through ColorValue.equalsValue rather than with
                // ==.
                if (Float.compare(scale, transform.scale) != 0 || Float.compare(rotation, transform.rotation) != 0 || !ColorValue.equalsValue(offset, transform.offset)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // The fields are combined in order: the hash of scale times 31, then folded with rotation
        // by HashUtils.hashFloat, then the Long.hashCode of offset added. Equal transforms
        // therefore give equal hashes.
        int scaleHash = Float.hashCode(scale) * 31;
        int rotationHash = HashUtils.hashFloat(rotation, scaleHash, 31);
        return Long.hashCode(offset) + rotationHash;
    }
    @Override
    public final String toString() {
        String offsetDebug = ColorValue.describe(offset);
        StringBuilder builder = new StringBuilder("TelegramDoodlePreviewTransform(scale="); builder.append(scale); builder.append(", rotation="); builder.append(rotation); builder.append(", offset="); return a_2.q(builder, offsetDebug, ")");
    }
}
