// Stand-in: Compose ui-geometry's Rect under the readable name rects.Rect2: its edges, and translate by a packed
// Offset (x in the high 32 bits, y in the low); [real] is the served Rect.
package rects

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

class Rect2(@JvmField val real: Rect) {
    constructor(left: Float, top: Float, right: Float, bottom: Float) : this(Rect(left, top, right, bottom))

    val left: Float get() = real.left
    val top: Float get() = real.top
    val right: Float get() = real.right
    val bottom: Float get() = real.bottom

    fun translate(offset: Long): Rect2 =
        Rect2(real.translate(Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt()))))

    override fun equals(other: Any?) = other is Rect2 && other.real == real
    override fun hashCode() = real.hashCode()
}
