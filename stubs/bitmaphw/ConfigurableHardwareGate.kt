// Stand-in: Coil 2's ImmutableHardwareBitmapService (internal to coil) under the readable name
// bitmaphw.ConfigurableHardwareGate: it allows hardware bitmaps on both threads as [allowHardware] says; the second
// flag is held only (no caller reads it).
package bitmaphw

import coil.size.Size

class ConfigurableHardwareGate(@JvmField val allowHardware: Boolean, @JvmField val flag: Boolean) : support.HardwareBitmapGate {
    override fun allowsFor(size: Size): Boolean = allowHardware
    override fun allowsNow(): Boolean = allowHardware
}
