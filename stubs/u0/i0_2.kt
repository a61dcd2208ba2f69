// Stand-in: CameraX's VideoCapture under the minified name u0.i0_2: the real VideoCapture with the u0.z_2 recorder as
// its output; H() = the output.
package u0

import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture

class i0_2(@JvmField val output: z_2) {
    @JvmField val capture: VideoCapture<Recorder> = VideoCapture.withOutput(output.recorder)

    fun H(): z_2 = output
}
