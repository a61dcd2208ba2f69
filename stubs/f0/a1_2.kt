// Stand-in: CameraX's ImageCaptureConfig options under the minified name f0.a1_2: b = the capture-mode option,
// c = the flash-mode option.
package f0

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageCaptureConfig

object a1_2 {
    @JvmField val b: Config.Option<Int> = ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE
    @JvmField val c: Config.Option<Int> = ImageCaptureConfig.OPTION_FLASH_MODE
}
