// Stand-in: CameraX's Preview.Builder under the minified name d0.u0_2, which the minified code uses with its builders
// inlined: b = its mutable config.
package d0

import androidx.camera.core.Preview
import androidx.camera.core.impl.MutableConfig

class u0_2 {
    @JvmField val builder = Preview.Builder()
    @JvmField val b: MutableConfig = builder.mutableConfig
}
