// Stand-in: ui-graphics Shadow under the minified name s3.t0_2, built as the Shadow saver's restore step in
// app.chat.ValueConverterRegistry builds it: (blurRadius, color, offset), the color and offset packed; its companion
// marker d. Hands on to the real Shadow.
package s3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow

class t0_2(@JvmField val a: Float, @JvmField val b: Long, @JvmField val c: Long) {
    val real: Shadow get() = Shadow(colorOf(b), Offset(c), a)
    override fun equals(other: Any?) = other is t0_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmField val d: Int = 0
    }
}
