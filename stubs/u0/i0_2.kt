// Stand-in: CameraX's VideoCapture under the minified name u0.i0_2: the real VideoCapture with the u0.z_2 recorder as
// its output, or built from a v0.a_2 config (its output the config's recorder); H() = the output.
package u0

import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture

class i0_2(@JvmField val output: z_2, @JvmField val capture: VideoCapture<Recorder>) {
    constructor(output: z_2) : this(output, VideoCapture.withOutput(output.recorder))
    constructor(config: v0.a_2) : this(z_2(config.config.videoOutput), VideoCapture.Builder.fromConfig(config.config).build())

    fun H(): z_2 = output
}
