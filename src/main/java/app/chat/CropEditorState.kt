package app.chat

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * The crop editor's aspect choice. The order is the one CropRectUpdater switches on: Free leaves the
 * ratio open, Original follows the (turned) bitmap, then 1:1, 3:4, 4:3 and 16:9. A free edge drag
 * or a turn resets it to Free (DragOffsetUpdater, RotationApplier, BitmapRevealLambda).
 */
enum class CropAspectRatio { Free, Original, Square, Ratio3x4, Ratio4x3, Ratio16x9 }

/** The aspect choice under the name its Kotlin readers give the mode state. */
typealias CropMode = CropAspectRatio

/**
 * The bitmap's width over height as shown after [quarterTurns] clockwise quarter turns (odd turns
 * swap the sides). 1 without a bitmap or with an empty one.
 */
fun getAspectRatio(bitmap: Bitmap?, quarterTurns: Int): Float {
    if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) return 1f
    val turned = quarterTurns % 2 != 0
    return if (turned) bitmap.height.toFloat() / bitmap.width else bitmap.width.toFloat() / bitmap.height
}

/**
 * The first crop rect: the largest rect of [aspectRatio] inside [scale] of the measured container
 * ([containerSize] packed as IntSize packs it), centred in it. With the bitmap's own ratio this is the
 * fitted image, which the image covers at zoom 1 (CropEditorKt.computeCropResult, CropImageToUri).
 */
fun computeCropRect(bitmap: Bitmap?, containerSize: Long, quarterTurns: Int, scale: Float, aspectRatio: Float): r3.c_2 {
    val containerW = (containerSize shr 32).toInt().toFloat()
    val containerH = (containerSize and 0xffffffffL).toInt().toFloat()
    val ratio = if (aspectRatio > 0f && aspectRatio.isFinite()) aspectRatio else getAspectRatio(bitmap, quarterTurns)
    val availableW = containerW * scale
    val availableH = containerH * scale
    val width = minOf(availableW, availableH * ratio)
    val height = width / ratio
    val left = (containerW - width) / 2f
    val top = (containerH - height) / 2f
    return r3.c_2(left, top, left + width, top + height)
}

/** Writes the zoom into the editor's float state. */
fun setAnimatedScale(state: MutableFloatState, scale: Float) {
    state.floatValue = scale
}

/** Stores the packed pan [packed] in [state] as the Offset CropImageToUri reads back. */
@Suppress("UNCHECKED_CAST")
fun setOffsetValue(state: MutableState<*>, packed: Long) {
    (state as MutableState<Any?>).value = Offset(packed)
}

/** Writes a plain flag state (the crop result's shown/visible flag). */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
