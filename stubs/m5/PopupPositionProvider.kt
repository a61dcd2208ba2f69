// Stand-in: Compose ui's PopupPositionProvider under the minified name m5.c0_2, whose lowered implementers
// override a(anchorBounds, windowSize, layoutDirection, popupContentSize) with IntSize/IntOffset as packed longs
// and the anchor as i5.k_2; calculatePosition hands the real call on to it.
package m5

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

interface c0_2 : PopupPositionProvider {
    /** calculatePosition with packed IntSize in, packed IntOffset out. */
    fun a(anchorBounds: i5.k_2, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset = a(i5.k_2.of(anchorBounds), packed(windowSize), layoutDirection, packed(popupContentSize)).let { IntOffset((it shr 32).toInt(), it.toInt()) }

    private fun packed(size: IntSize): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
}
