// Stand-in: camera-core's DeviceQuirks under the minified name l0.a_2: a = its quirks, g(quirkClass) = get.
package l0

import androidx.camera.core.impl.Quirk
import androidx.camera.core.internal.compat.quirk.DeviceQuirks

object a_2 {
    @JvmField val a = Quirks()

    class Quirks {
        fun <T : Quirk> g(quirkClass: Class<T>): T? = DeviceQuirks.get(quirkClass)
    }
}
