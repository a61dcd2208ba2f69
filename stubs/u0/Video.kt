// Stand-in: CameraX video names under minified names in u0: g_2.d/e/f = Quality.SD/HD/FHD, c_2(quality, rule) = a
// FallbackStrategy (rule 1 higher-or-lower, 2 higher, 3 lower-or-higher, 4 lower), a_2.a().q() /
// k_2.a().m() = AudioSpec / VideoSpec builders built, e_2 = MediaSpec (video, audio, output format),
// z_2 = Recorder (built through Recorder.Builder from the media spec's quality selector; j0_3 = its default
// encoder factory, which the builder applies itself), i0_2 = VideoCapture (H() = the output, as z_2).
package u0

import androidx.camera.video.AudioSpec
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoSpec

object g_2 {
    @JvmField val d: Quality = Quality.SD
    @JvmField val e: Quality = Quality.HD
    @JvmField val f: Quality = Quality.FHD
}

@Suppress("FunctionName")
fun c_2(quality: Quality, rule: Int): FallbackStrategy = when (rule) {
    1 -> FallbackStrategy.higherQualityOrLowerThan(quality)
    2 -> FallbackStrategy.higherQualityThan(quality)
    3 -> FallbackStrategy.lowerQualityOrHigherThan(quality)
    4 -> FallbackStrategy.lowerQualityThan(quality)
    else -> throw IllegalArgumentException("fallback rule $rule")
}

object a_2 {
    @JvmStatic fun a(): Builder = Builder()
    class Builder { fun q(): AudioSpec = AudioSpec.builder().build() }
}

object k_2 {
    @JvmStatic fun a(): Builder = Builder()
    class Builder { fun m(): VideoSpec = VideoSpec.builder().build() }
}

class e_2(@JvmField val video: VideoSpec, @JvmField val audio: AudioSpec, @JvmField val outputFormat: Int)

class z_2(spec: e_2, videoEncoderFactory: Any?, audioEncoderFactory: Any?) {
    @JvmField val recorder: Recorder = Recorder.Builder().setQualitySelector(spec.video.qualitySelector).build()

    companion object {
        /** The default encoder factory: Recorder.Builder applies it, so this marks "default". */
        @JvmField val j0_3: Any? = null
    }
}

class i0_2(@JvmField val output: z_2) {
    @JvmField val capture: VideoCapture<Recorder> = VideoCapture.withOutput(output.recorder)

    fun H(): z_2 = output
}
