// Stand-in: Media3 extractor's ForwardingSeekMap under the readable name extractor.SeekMapDelegate: a Candidate
// (SeekMap) that forwards every call to another.
package extractor

open class SeekMapDelegate(private val delegate: Candidate) : Candidate {
    override fun isSeekable(): Boolean = delegate.isSeekable()
    override fun getDurationUs(): Long = delegate.getDurationUs()
    override fun getSeekPoints(timeUs: Long): FetchTokenContinuation = delegate.getSeekPoints(timeUs)
}
