// Stand-in: the R8 runnable pool app.runnables.ActionTask, with the one case the build constructs: kind 12,
// camera-video's surface delivery (EncoderImpl.SurfaceInput's notifySurfaceUpdate lambda): the listener is
// handed the surface. Any other kind throws.
package app.runnables

import android.view.Surface
import androidx.camera.video.internal.encoder.Encoder

class ActionTask(private val kind: Int, private val listener: Any?, private val value: Any?) : Runnable {
    override fun run() {
        if (kind != 12) throw UnsupportedOperationException("ActionTask kind $kind")
        (listener as Encoder.SurfaceInput.OnSurfaceUpdateListener).onSurfaceUpdate(value as Surface)
    }
}
