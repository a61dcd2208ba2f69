/*
 * Places a popup menu at its anchor, keeps it inside the window with an 8 dp margin, and records
 * the chosen placement, including the arrow offset, in popupState.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

class MenuPositionProvider(
    private val density: Density,
    private val popupState: MutableState<WallpaperMenuPlacement>
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorLeft = anchorBounds.left
        val anchorTop = anchorBounds.top
        val anchorRight = anchorBounds.right
        val anchorBottom = anchorBounds.bottom
        val menuWidth = popupContentSize.width
        val menuHeight = popupContentSize.height
        val windowWidth = windowSize.width
        val windowHeight = windowSize.height

        val isRtl = layoutDirection == LayoutDirection.Rtl
        val edgePadding = with(density) { 8.dp.roundToPx() }

        val menuWidthClamped = menuWidth.coerceAtLeast(0)
        val menuHeightClamped = menuHeight.coerceAtLeast(0)

        // Horizontal clamping
        val maxX = (windowWidth - menuWidthClamped).coerceAtLeast(0)
        // The margin is capped at half the free space so minX never exceeds maxXClamped. A 400 px
        // window with a 390 px menu gives maxX 10, minX 5 and maxXClamped 5.
        val minX = edgePadding.coerceIn(0, maxX / 2)
        val maxXClamped = maxX - minX

        // In RTL the menu's left edge meets the anchor's left edge; otherwise its right edge meets
        // the anchor's right edge.
        val startX = if (isRtl) anchorLeft else (anchorRight - menuWidthClamped)
        val xOffset = startX.coerceIn(minX, maxXClamped)

        val centerX = (anchorLeft + anchorRight) / 2f
        // The arrow is measured from the menu's left edge and aims at the anchor's horizontal
        // center.
        val arrowX = centerX - xOffset

        // Vertical clamping - the menu overlaps the anchor's bottom edge by the padding,
        // but never by more than the anchor's height
        val maxY = (windowHeight - menuHeightClamped).coerceAtLeast(0)
        val minY = edgePadding.coerceIn(0, maxY / 2)
        val maxYClamped = maxY - minY
        val overlap = edgePadding.coerceIn(0, (anchorBottom - anchorTop).coerceAtLeast(0))
        val yOffset = (anchorBottom - overlap).coerceIn(minY, maxYClamped)

        val newPlacement = WallpaperMenuPlacement(
            arrowOffsetPx = arrowX,
            xPx = xOffset,
            yPx = yOffset,
            widthPx = menuWidthClamped
        )
        // The state is written only when the placement changes, so repeated layout passes with the
        // same result don't invalidate readers.
        if (popupState.value != newPlacement) {
            popupState.value = newPlacement
        }

        return IntOffset(xOffset, yOffset)
    }
}
