package app.dispatch

import android.media.MediaFormat
import androidx.camera.video.internal.encoder.OutputConfig

/**
 * The encoder's output configuration handed to its callback when the codec's output format changes
 * (DispatchRunnable kind 10): [target] is the new MediaFormat. Another class than [TaggedCallback], whose
 * kinds take no MediaFormat.
 */
class TaggedCallback2(@JvmField val target: Any, @JvmField val kind: Int) : OutputConfig {
    override fun getMediaFormat(): MediaFormat = target as MediaFormat
}
