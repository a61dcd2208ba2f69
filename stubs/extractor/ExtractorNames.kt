// Stand-in: Media3 extractor's ExtractorInput, ExtractorOutput and TrackOutput under the readable names
// extractor.RecoveryState, ConferenceCoroutine and CallListenerAction, with the members that app.bitset.ChainedBitSet
// (an input or output shifted by a start offset) hands on to.
package extractor

interface RecoveryState {
    fun getPosition(): Long
    fun getPeekPosition(): Long
    fun getPeekLength(): Long
    fun advancePeek(length: Int)
    fun resetPeekPosition()
    fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
    fun readFully(buffer: ByteArray, offset: Int, length: Int)
    fun readFullyOrEnd(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
    fun readFullyInto(buffer: ByteArray, offset: Int, length: Int)
    fun readSome(buffer: ByteArray, offset: Int, length: Int): Int
    @Throws(
        java.io.InterruptedIOException::class, source.StreamException::class, source.CandidateListener::class,
        source.SourceException::class, source.CoroutineEmitter::class, source.UploadResult::class,
        source.FetchTokenContinuation::class, decoder.DecodeException::class,
    )
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
    fun skipFully(length: Int)
    fun trySkip(length: Int): Int
}

/** A track's sample sink, as ExtractorOutput.track hands it out. */
interface CallListenerAction

interface ConferenceCoroutine {
    fun track(id: Int, trackType: Int): CallListenerAction
    fun endTracks()
    fun setSeekMap(seekMap: Candidate)
}
