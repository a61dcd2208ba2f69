// Stand-in: CameraX's VideoSpec builder under the minified name u0.k_2: a().m() = VideoSpec.builder().build().
package u0

import androidx.camera.video.VideoSpec

object k_2 {
    @JvmStatic fun a(): Builder = Builder()
    class Builder { fun m(): VideoSpec = VideoSpec.builder().build() }
}
