// Stand-in: Compose's Color class under the readable name theme.ColorDefaults, as lowered Java reads its
// companion (`Color.Companion`, here the field Unspecified of type animation.ColorSpec).
package theme

import animation.ColorSpec

object ColorDefaults {
    @JvmField val Unspecified: ColorSpec = ColorSpec()
}
