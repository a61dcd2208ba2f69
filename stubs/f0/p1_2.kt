// Stand-in: CameraX's OptionsBundle factory under the minified name f0.p1_2 (the minified code builds use-case
// configs itself, the builders inlined): e(config) = OptionsBundle.from.
package f0

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.OptionsBundle

object p1_2 {
    @JvmStatic fun e(config: Config): OptionsBundle = OptionsBundle.from(config)
}
