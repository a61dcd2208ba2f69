// Stand-in: Density under the readable name app.unit.ScreenDensity, an interface because Java names it;
// toPx(dp) is Density's Dp.toPx for a Dp handed as its float value.
package app.unit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

interface ScreenDensity : Density {
    fun toPx(dp: Float): Float = dp.dp.toPx()
}
