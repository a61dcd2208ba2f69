// Stand-in: Media3's SynchronousMediaCodecAdapter.Factory under the minified name th.b_2: e(configuration) =
// createAdapter.
package th

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter

class b_2 {
    fun e(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter =
        SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
}
