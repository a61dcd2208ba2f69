// Stand-in: Media3 extractor's SeekMap.SeekPoints under the readable name extractor.FetchTokenContinuation: the seek
// points either side of a time (first == second for an exact hit). of/toReal convert from and to the real class.
package extractor

import androidx.media3.extractor.SeekMap

class FetchTokenContinuation(@JvmField val first: CallPhase, @JvmField val second: CallPhase) {
    constructor(point: CallPhase) : this(point, point)

    fun toReal(): SeekMap.SeekPoints = SeekMap.SeekPoints(first.toReal(), second.toReal())

    override fun equals(other: Any?): Boolean = other is FetchTokenContinuation && other.first == first && other.second == second
    override fun hashCode(): Int = 31 * first.hashCode() + second.hashCode()

    companion object {
        @JvmStatic fun of(points: SeekMap.SeekPoints): FetchTokenContinuation =
            FetchTokenContinuation(CallPhase.of(points.first), CallPhase.of(points.second))
    }
}
