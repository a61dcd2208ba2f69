/*
 * Pairs a particle with a mutable center point and gives the pair value-style equality, hashing
 * and a string form over all three fields.
 */
package app.chat

class ChannelOrbitPlacement(
    val particle: ChannelOrbitParticle,
    centerX: Float,
    centerY: Float,
) {
    /**
     * The center coordinates are vars and feed hashCode, so changing one while the object sits in
     * a hash-based set or map key leaves it under a stale hash.
     */
    var centerX: Float = centerX

    var centerY: Float = centerY

    override fun toString(): String {
        return "ChannelOrbitPlacement(particle=${particle}, centerX=${centerX}, centerY=${centerY})"
    }

    override fun hashCode(): Int {
        var result = particle.hashCode()
        result = 31 * result + centerX.hashCode()
        result = 31 * result + centerY.hashCode()
        return result
    }

    override fun equals(p1: Any?): Boolean {
        if (this === p1) {
            return true
        }
        if (p1 !is ChannelOrbitPlacement) {
            return false
        }
        if (particle != p1.particle) {
            return false
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal objects keep equal hashes.
        if (java.lang.Float.compare(centerX, p1.centerX) != 0) {
            return false
        }
        return java.lang.Float.compare(centerY, p1.centerY) == 0
    }
}
