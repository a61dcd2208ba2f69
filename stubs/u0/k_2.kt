// Stand-in: CameraX's VideoSpec builder under the minified name u0.k_2: a().m() = the default VideoSpec, read as its
// fields: a = quality selector, b = encode frame rate, c = bitrate range, d = aspect ratio (not public in CameraX:
// the default, RATIO_DEFAULT).
package u0

import androidx.camera.video.VideoSpec

object k_2 {
    @JvmStatic fun a(): Builder = Builder()
    class Builder { fun m(): Spec = Spec(VideoSpec.builder().build()) }

    class Spec(spec: VideoSpec) {
        @JvmField val a = spec.qualitySelector
        @JvmField val b = spec.encodeFrameRate
        @JvmField val c = spec.bitrate
        @JvmField val d = androidx.camera.core.AspectRatio.RATIO_DEFAULT
    }
}
