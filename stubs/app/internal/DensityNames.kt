// Stand-in: Compose ui's Density and Dp under the names app.internal gives them (OnSizeChangedHandler): each IS the
// real type; toDp(px) is Density's Int.toDp() as the lowered code calls it (the Dp's value).
package app.internal

import androidx.compose.ui.unit.Density

typealias ScreenDensity = Density
typealias LoadResult = androidx.compose.ui.unit.Dp

fun Density.toDp(px: Int): Float = with(this) { px.toDp().value }
