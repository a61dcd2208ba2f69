/*
 * Runs a one-time setup once a bitmap exists and its container has been measured. It resets the
 * controller, mode, scale and offset state, stores a rect computed from the bitmap and container
 * size, and clears the visible flag. It then sets the loaded flag so that later calls return
 * early.
 */
package app.chat

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

// Resets the crop state and computes the initial crop rect once, after the container has been measured.
suspend fun bitmapRevealLambda(
    bitmap: Bitmap?, scale: Float,
    sizeState: MutableState<IntSize>, loadedState: MutableState<Boolean>,
    controller: MutableIntState, statusState: MutableState<CropMode>,
    alphaState: MutableFloatState, offsetState: MutableState<Long>,
    resultState: MutableState<r3.c_2>, visibleState: MutableState<Boolean>
) {
    // Returns until both the bitmap and a non-zero size are available, and on every call after the
    // first full run.
    if (bitmap == null || sizeState.value == IntSize.Zero || loadedState.value) return
    controller.intValue = 0
    statusState.value = CropMode.Free
    setAnimatedScale(alphaState, 1f); setOffsetValue(offsetState, 0L)
    // The aspect ratio from the bitmap feeds computeCropRect, along with the container size packed
    // into a Long.
    val ar = getAspectRatio(bitmap, 0); val rect = computeCropRect(bitmap, sizeState.value.packedValue, 0, scale, ar)
    resultState.value = rect; setFlag(visibleState, false)
    loadedState.value = true
}
