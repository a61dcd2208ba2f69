// Stand-in: CameraX's AudioSpec builder under the minified name u0.a_2: a().q() = AudioSpec.builder().build().
package u0

import androidx.camera.video.AudioSpec

object a_2 {
    @JvmStatic fun a(): Builder = Builder()
    class Builder { fun q(): AudioSpec = AudioSpec.builder().build() }
}
