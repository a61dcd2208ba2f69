// Stand-in: CameraX's VideoCaptureConfig under the minified name v0.a_2: the config read from an options bundle.
package v0

import androidx.camera.core.impl.OptionsBundle
import androidx.camera.video.Recorder
import androidx.camera.video.impl.VideoCaptureConfig

class a_2(bundle: OptionsBundle) {
    @JvmField val config = VideoCaptureConfig<Recorder>(bundle)
}
