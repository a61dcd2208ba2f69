package app.chat

import android.graphics.Bitmap
import kotlin.math.min

// The crop editor helpers that RotationApplier reaches through the facade name CropEditorKt; each
// hands on to the top-level one of CropEditorState.kt, and computeFitScale gives the zoom-1 scale
// that computeCropRect's fitted rect and CropEditorKt.computeCropResult assume.

/**
 * The scale at which the bitmap, after [quarterTurns] clockwise quarter turns (odd turns swap the
 * sides), fits inside [scale] of the container ([containerSize] packed as IntSize packs it). This is
 * the size computeCropRect gives the first crop rect for the bitmap's own ratio, so at zoom 1 the
 * image exactly covers it. 1 without a bitmap, 0 with an unmeasured container.
 */
fun CropEditorKt.computeFitScale(bitmap: Bitmap?, containerSize: Long, quarterTurns: Int, scale: Float): Float {
    if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) return 1f
    val containerW = (containerSize shr 32).toInt().toFloat()
    val containerH = (containerSize and 0xffffffffL).toInt().toFloat()
    val turned = quarterTurns % 2 != 0
    val shownW = if (turned) bitmap.height else bitmap.width
    val shownH = if (turned) bitmap.width else bitmap.height
    return min(containerW * scale / shownW, containerH * scale / shownH)
}

/** The top-level computeCropRect under the facade name. */
fun CropEditorKt.computeCropRect(bitmap: Bitmap?, containerSize: Long, quarterTurns: Int, scale: Float, aspectRatio: Float): r3.c_2 =
    app.chat.computeCropRect(bitmap, containerSize, quarterTurns, scale, aspectRatio)
