// Stand-in: Media3's MediaCodecAdapter names under the minified names R8 gave them in app.codec: i_2 =
// MediaCodecAdapter.Configuration (c = its format), j_2 = MediaCodecAdapter.Factory (e = createAdapter), k_2 =
// MediaCodecAdapter. A j_2 is a real Factory: createAdapter hands on to e.
package app.codec

import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter

typealias i_2 = MediaCodecAdapter.Configuration

typealias k_2 = MediaCodecAdapter

val MediaCodecAdapter.Configuration.c: Format get() = format

interface j_2 : MediaCodecAdapter.Factory {
    fun e(configuration: i_2): k_2

    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter = e(configuration)
}
