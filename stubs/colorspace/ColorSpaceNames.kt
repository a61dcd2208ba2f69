// Stand-in: Compose graphics' colour spaces under readable names (app.state.ActionDispatcher kind 7):
// ColorSpaceBase = ColorSpace, ColorSpaceTable.lab = ColorSpaces.Oklab.
package colorspace

import androidx.compose.ui.graphics.colorspace.ColorSpaces

typealias ColorSpaceBase = androidx.compose.ui.graphics.colorspace.ColorSpace

object ColorSpaceTable {
    @JvmField val lab: ColorSpaceBase = ColorSpaces.Oklab
}
