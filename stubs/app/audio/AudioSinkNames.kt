// Stand-in: media3's AudioSink under the readable names app.diskcache.OpaqueHolder (an R8 pool) names: CallManager2 the
// sink (the members the pool's forwarding kind hands on), SinkWriteException its write/configuration failure.
package app.audio

interface CallManager2 {
    @Throws(SinkWriteException::class) fun queueInputBuffer(index: Int, buffer: java.nio.ByteBuffer, timeUs: Long, flags: Int)
    @Throws(SinkWriteException::class) fun formatSupport(format: app.media.CallManager3): Int
    @Throws(SinkWriteException::class) fun setEnabled(enabled: Boolean)
    fun positionUs(): Long
    fun applyParameters(playbackParams: app.media.PlaybackParams)
}

class SinkWriteException(message: String?) : Exception(message)
