// Stand-in: CameraX's ImageOutputConfig checks under the minified name f0.c1_2: n(config) =
// ImageOutputConfig.validateConfig.
package f0

import androidx.camera.core.impl.ImageOutputConfig

object c1_2 {
    @JvmStatic fun n(config: ImageOutputConfig) = ImageOutputConfig.validateConfig(config)
}
