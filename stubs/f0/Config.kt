// Stand-in: CameraX config internals that the minified code calls while building use cases itself (the builders
// inlined), under minified names in f0: p1_2.e = OptionsBundle.from, q1_2 = PreviewConfig, c1_2.n =
// ImageOutputConfig.validateConfig, a1_2.b / a1_2.c = ImageCaptureConfig's capture-mode and flash-mode options,
// f1_2 = LensFacingCameraFilter (a camera filter keeping one lens facing).
package f0

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.LensFacingCameraFilter
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.PreviewConfig

object p1_2 {
    @JvmStatic fun e(config: Config): OptionsBundle = OptionsBundle.from(config)
}

typealias q1_2 = PreviewConfig

object c1_2 {
    @JvmStatic fun n(config: ImageOutputConfig) = ImageOutputConfig.validateConfig(config)
}

object a1_2 {
    @JvmField val b: Config.Option<Int> = ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE
    @JvmField val c: Config.Option<Int> = ImageCaptureConfig.OPTION_FLASH_MODE
}

typealias f1_2 = LensFacingCameraFilter
