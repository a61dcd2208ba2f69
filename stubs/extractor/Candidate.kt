// Stand-in: Media3 extractor's SeekMap under the readable name extractor.Candidate. of(real) hands a real SeekMap on
// as a Candidate; asReal() hands a Candidate to Media3 as a real SeekMap.
package extractor

import androidx.media3.extractor.SeekMap

interface Candidate {
    fun isSeekable(): Boolean
    fun getDurationUs(): Long
    fun getSeekPoints(timeUs: Long): FetchTokenContinuation

    fun asReal(): SeekMap = object : SeekMap {
        override fun isSeekable(): Boolean = this@Candidate.isSeekable()
        override fun getDurationUs(): Long = this@Candidate.getDurationUs()
        override fun getSeekPoints(timeUs: Long): SeekMap.SeekPoints = this@Candidate.getSeekPoints(timeUs).toReal()
    }

    companion object {
        @JvmStatic fun of(real: SeekMap): Candidate = object : Candidate {
            override fun isSeekable(): Boolean = real.isSeekable
            override fun getDurationUs(): Long = real.durationUs
            override fun getSeekPoints(timeUs: Long): FetchTokenContinuation = FetchTokenContinuation.of(real.getSeekPoints(timeUs))
        }
    }
}
