/*
 * Edits a shared snapshot list of sticker overlays in one of two modes fixed at construction. The
 * two public constructors take the same parameter types in different orders, and that order alone
 * picks the mode. offsetState holds a position read through currentOffset when adding, but the
 * canvas IntSize in pixels when resizing. sizeState is a 0..1 slider that mode 0 reads and mode 1
 * writes back.
 */
package app.chat

import android.graphics.RectF
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.math.min
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import app.stickers.Sticker

/**
 * Mode 0 adds a sticker overlay at the current offset and selects it.
 * Mode 1 resizes the selected overlay by a drag delta and keeps it inside the canvas.
 */
class StickerPlacer private constructor(
    val mode: Int,
    val stickers: SnapshotStateList<Any>,
    val sizeState: MutableFloatState,
    val offsetState: MutableState<*>,
    val selectedIndexState: MutableIntState,
) : (Any?) -> Unit {

    constructor(
        stickers: SnapshotStateList<Any>,
        sizeState: MutableFloatState,
        offsetState: MutableState<*>,
        selectedIndexState: MutableIntState,
    ) : this(0, stickers, sizeState, offsetState, selectedIndexState)

    /**
     * Swapping selectedIndexState and sizeState relative to the other constructor selects resize
     * mode.
     */
    constructor(
        stickers: SnapshotStateList<Any>,
        selectedIndexState: MutableIntState,
        offsetState: MutableState<*>,
        sizeState: MutableFloatState,
    ) : this(1, stickers, sizeState, offsetState, selectedIndexState)

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val sticker = o as Sticker
                // Slider 0 gives size 0.18 and slider 1 gives 0.25.
                val size = sizeState.floatValue * 0.07f + 0.18f
                val half = size / 2f
                val id = sticker.id
                val uri = sticker.uri
                // Example: size 0.2 gives half 0.1, so the centre is held within 0.1..0.9.
                val max = 1f - half
                // Keep the whole sticker inside the normalized 0..1 canvas.
                val x = currentOffset(offsetState).x.coerceIn(half, max)
                val y = currentOffset(offsetState).y.coerceIn(half, max)
                val overlay = StickerOverlay(id, uri, Offset(x, y), size)
                stickers.add(overlay)
                // Runs after add, so lastIndex is the new overlay.
                selectOverlay(stickers.lastIndex, selectedIndexState)
            }
            else -> {
                val delta = o as Offset
                val index = selectedIndexState.intValue
                // An out-of-range index or an overlay that is not ResizableOverlay ends the call
                // with no changes.
                val overlay = stickers.getOrNull(index) as? ResizableOverlay ?: return
                val canvasSize = offsetState.value as IntSize
                // The floor of 1 avoids division by zero before the canvas has a size.
                val minSide = min(canvasSize.width, canvasSize.height).toFloat().coerceAtLeast(1f)
                // Example: delta (10, 30) on a 1080x1920 canvas gives 40 / 2160 ≈ 0.0185.
                val change = (delta.y + delta.x) / (minSide * 2f)
                // Within the sticker sizes the pinch gesture allows (0.13..0.5), which hold the placed ones.
                val newSize = (overlay.sizeFraction + change).coerceIn(0.13f, 0.5f)
                val resized = overlay.copy(sizeFraction = newSize)
                val position = resized.position
                val bounds: RectF = overlayBounds(resized, canvasSize.width, canvasSize.height)
                // Bounds are in pixels; halving and dividing by the canvas side gives a normalized
                // half-extent, e.g. 216 px on 1080 px gives 0.1.
                val halfWidth = bounds.width() / (canvasSize.width.coerceAtLeast(1) * 2f)
                val halfHeight = bounds.height() / (canvasSize.height.coerceAtLeast(1) * 2f)
                val x = position.x.coerceIn(halfWidth, 1f - halfWidth)
                val y = position.y.coerceIn(halfHeight, 1f - halfHeight)
                // Sizes outside 0.18..0.25 saturate the slider written next: 0.5 gives (0.5 -
                // 0.18) / 0.07 ≈ 4.57, stored as 1.
                stickers[index] = resized.copy(position = Offset(x, y))
                // Map the size back onto the 0..1 slider value as mode 0 maps it forward.
                sizeState.floatValue = ((newSize - 0.18f) / 0.07f).coerceIn(0f, 1f)
            }
        }
    }
}
