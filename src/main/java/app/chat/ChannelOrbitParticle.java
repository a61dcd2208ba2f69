/*
 * Immutable value holding one particle's orbit parameters: angle, radius, size, orbit duration,
 * radial wobble and opacity. Equality and hashing cover all six fields. Two particles built from
 * the same numbers therefore compare equal and can serve as map keys or be deduplicated in sets.
 */
package app.chat;

import app.hash.HashUtils;
import kotlin.collections.c_2;

public final class ChannelOrbitParticle {

    public final float angleDegrees;

    public final float radius;

    public final float size;

    public final int orbitDurationMillis;

    public final float radialWobble;

    public final float opacity;

    public ChannelOrbitParticle(float angleDegrees, float radius, float size, int orbitDurationMillis, float radialWobble, float opacity) {
        this.angleDegrees = angleDegrees;
        this.radius = radius;
        this.size = size;
        this.orbitDurationMillis = orbitDurationMillis;
        this.radialWobble = radialWobble;
        this.opacity = opacity;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ChannelOrbitParticle)) {
                return false;
            }
            ChannelOrbitParticle channelOrbitParticle = (ChannelOrbitParticle) other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, which keeps equals consistent with Float.hashCode.
            if (Float.compare(this.angleDegrees, channelOrbitParticle.angleDegrees) != 0 || Float.compare(this.radius, channelOrbitParticle.radius) != 0 || Float.compare(this.size, channelOrbitParticle.size) != 0 || this.orbitDurationMillis != channelOrbitParticle.orbitDurationMillis || Float.compare(this.radialWobble, channelOrbitParticle.radialWobble) != 0 || Float.compare(this.opacity, channelOrbitParticle.opacity) != 0) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order, multiplying the running value by 31 at each step;
        // the last field, opacity, is added without a further multiply, so reordering these lines
        // changes every hash.
        int angleHash = Float.hashCode(this.angleDegrees) * 31;
        int radiusHash = HashUtils.combineHash(this.radius, angleHash, 31);
        int sizeHash = HashUtils.combineHash(this.size, radiusHash, 31);
        int durationHash = c_2.a(this.orbitDurationMillis, sizeHash, 31);
        int wobbleHash = HashUtils.combineHash(this.radialWobble, durationHash, 31);
        return Float.hashCode(this.opacity) + wobbleHash;
    }

    public final String toString() {
        return "ChannelOrbitParticle(angleDegrees=" + this.angleDegrees + ", radius=" + this.radius + ", size=" + this.size + ", orbitDurationMillis=" + this.orbitDurationMillis + ", radialWobble=" + this.radialWobble + ", opacity=" + this.opacity + ")";
    }
}
