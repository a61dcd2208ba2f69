// Stand-in: CameraX camera2's device quirks (androidx.camera.camera2.internal.compat.quirk.DeviceQuirks) under the
// readable name quirks.DeviceQuirks: quirks = every quirk loaded for this device (DeviceQuirks.getAll()).
package quirks

import androidx.camera.core.impl.Quirks

object DeviceQuirks {
    @JvmStatic val quirks: Quirks get() = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.getAll()
}
