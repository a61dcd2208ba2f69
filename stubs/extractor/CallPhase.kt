// Stand-in: Media3 extractor's SeekPoint under the readable name extractor.CallPhase: a time and a byte position.
// of/toReal convert from and to the real androidx.media3.extractor.SeekPoint.
package extractor

import androidx.media3.extractor.SeekPoint

class CallPhase(@JvmField val timeUs: Long, @JvmField val position: Long) {
    fun toReal(): SeekPoint = SeekPoint(timeUs, position)

    override fun equals(other: Any?): Boolean = other is CallPhase && other.timeUs == timeUs && other.position == position
    override fun hashCode(): Int = 31 * timeUs.hashCode() + position.hashCode()
    override fun toString(): String = "[timeUs=$timeUs, position=$position]"

    companion object {
        @JvmStatic fun of(point: SeekPoint): CallPhase = CallPhase(point.timeUs, point.position)
    }
}
