/*
 * Starts an animation that moves the crop editor from its current crop rectangle, offset and scale
 * toward a rectangle computed from the bitmap, container size, rotation and initialScale. A call
 * does nothing unless a bitmap and a crop rectangle exist, the container has a non-zero size, and
 * the flag read from enabledState is false. Each run cancels the job held in animationJobState,
 * launches a BitmapAnimationCoroutine in scope and stores the new job there, so repeated calls
 * leave only the latest job in that state.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CropResetAnimation(
    val bitmap: Bitmap?,
    val initialScale: Float,
    val initialOffsetX: Float,
    val initialOffsetY: Float,
    val scope: CoroutineScope,
    val cropRectState: MutableState<r3.c_2?>,
    val containerSizeState: MutableState<IntSize>,
    val enabledState: MutableState<Boolean>,
    val animationJobState: MutableState<Job?>,
    val offsetState: MutableState<*>,
    val scaleState: MutableFloatState,
    val rotationState: MutableIntState,
    val startedState: MutableState<*>,
    val boundsState: MutableState<*>,
    val lockState: MutableState<*>
) : () -> Unit {

    override fun invoke(): Unit {
        val bitmap = this.bitmap
        if (bitmap != null) {
            val cropRect = cropRectState.value
            if (cropRect != null) {
                // Nothing to reset before the container has been measured.
                if (containerSizeState.value != IntSize.Zero) {
                    // When getFlagState reports true for enabledState, the call returns without
                    // cancelling or launching anything.
                    if (!CropEditorKt.getFlagState(enabledState as x2.c1_2<*>)) {
                        animationJobState.value?.cancel()
                        // targetOffset is the offset currently held in offsetState, packed into a
                        // Long, and is handed to the animation together with the current scale.
                        val targetOffset = getOffsetValue(offsetState).packedValue
                        val currentScale = scaleState.floatValue
                        val rotation = rotationState.intValue
                        val containerSize = containerSizeState.value
                        val aspectRatio = getAspectRatio(bitmap, rotation)
                        // Rotation enters twice, through the aspect ratio from getAspectRatio and
                        // as a direct argument to computeCropRect.
                        val targetRect = computeCropRect(bitmap, containerSize.packedValue, rotation, initialScale, aspectRatio)
                        val viewportSize = containerSizeState.value
                        // computeCropResult gets a zero packed offset and a scale of 1.0f,
                        // together with the initial offsets and the target rectangle.
                        val cropResult = CropEditorKt.computeCropResult(0L, 1.0f, initialOffsetX, targetRect, viewportSize.packedValue, bitmap, initialOffsetY)
                        // The states are cast to x2.c1_2, x2.h1_2 and x2.i1_2, so each one passed
                        // in must be an instance of that type or the cast throws before launch.
                        val animation = BitmapAnimationCoroutine(
                            bitmap, initialScale, enabledState as x2.c1_2<Any?>, cropRect, targetRect, targetOffset, cropResult,
                            currentScale, initialOffsetX, initialOffsetY, containerSizeState as x2.c1_2<Any?>, cropRectState as x2.c1_2<Any?>,
                            offsetState as x2.c1_2<Any?>, scaleState as x2.h1_2, rotationState as x2.i1_2, startedState as x2.c1_2<Any?>,
                            boundsState as x2.c1_2<Any?>, lockState as x2.c1_2<Any?>
                        )
                        animationJobState.value = scope.launch(block = animation)
                    }
                }
            }
        }
    }
}
