// Stand-in: CameraX's Recorder under the minified name u0.z_2: the real Recorder, built through Recorder.Builder from
// the media spec's quality selector (or the recorder a VideoCaptureConfig holds); j0_3 = its default encoder factory,
// which the builder applies itself.
package u0

import androidx.camera.video.Recorder

class z_2(@JvmField val recorder: Recorder) {
    constructor(spec: e_2, videoEncoderFactory: Any?, audioEncoderFactory: Any?) :
        this(Recorder.Builder().setQualitySelector(spec.video.qualitySelector).build())

    companion object {
        /** The default encoder factory: Recorder.Builder applies it, so this marks "default". */
        @JvmField val j0_3: Any? = null
    }
}
