// Stand-in: Media3's SampleStream (androidx.media3.exoplayer.source.SampleStream) under the minified name u7.v_2:
// a SampleStream whose members are written under the minified names a = isReady, d = maybeThrowError,
// j = readData, e = skipData; the real members hand on to them.
package u7

import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream

interface v_2 : SampleStream {
    fun a(): Boolean
    fun d()
    fun j(holder: app.runtime.j_2, buffer: o7.g_2, readFlags: Int): Int
    fun e(positionUs: Long): Int

    override fun isReady(): Boolean = a()
    override fun maybeThrowError() = d()
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int =
        j(formatHolder, buffer, readFlags)
    override fun skipData(positionUs: Long): Int = e(positionUs)
}
