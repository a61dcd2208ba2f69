// Stand-in: CameraX's QualitySelector factory under the minified name sh.k_2: g(qualities, fallback) =
// QualitySelector.fromOrderedList; R8 merged Media3's AsynchronousMediaCodecAdapter.Factory(trackType) into it (e = createAdapter).
package sh

import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector

class k_2 {
    private var trackType = 0

    constructor()

    /** Media3's AsynchronousMediaCodecAdapter.Factory(trackType), merged by R8 under this name. */
    constructor(trackType: Int) {
        this.trackType = trackType
    }

    /** AsynchronousMediaCodecAdapter.Factory(trackType).createAdapter(configuration) (the adapter class is package-private). */
    fun e(configuration: androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration): androidx.media3.exoplayer.mediacodec.MediaCodecAdapter =
        (app.reflect.LibraryPrivates.construct("androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter\$Factory", trackType)
            as androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory).createAdapter(configuration)

    companion object {
        @JvmStatic fun g(qualities: List<Quality>, fallback: FallbackStrategy): QualitySelector =
            QualitySelector.fromOrderedList(qualities, fallback)
    }
}
