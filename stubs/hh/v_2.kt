// Stand-in: Haze's HazeTint (a colour laid over the hazed area) under the minified name hh.v_2; see hh/s_2.kt:
// no blur. [color] is the packed Compose Color value; the second argument is the $default mask of HazeTint's
// other parameters (blend mode), which the stand-in does not use.
package hh

import androidx.compose.ui.graphics.Color

class v_2(@JvmField val color: Long, defaults: Int) {
    val composeColor: Color get() = Color(color.toULong())

    override fun equals(other: Any?): Boolean = other is v_2 && other.color == color
    override fun hashCode(): Int = color.hashCode()
}
