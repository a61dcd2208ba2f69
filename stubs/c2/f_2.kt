// Stand-in: foundation's RoundedCornerShape under the minified name c2.f_2. A CornerBasedShape
// whose outline comes from the real RoundedCornerShape with the same corners.
package c2

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.LayoutDirection

class f_2(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    private val real = RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

    override fun createOutline(
        size: Size, topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, layoutDirection: LayoutDirection,
    ): Outline = real.createOutline(size, topStart, topEnd, bottomEnd, bottomStart, layoutDirection)

    override fun copy(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize): f_2 =
        f_2(topStart, topEnd, bottomEnd, bottomStart)

    override fun equals(other: Any?) = other is f_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
