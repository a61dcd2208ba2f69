/*
 * Runs a one-shot suspend job that animates a value from 0 to 1 through an
 * InterpolatedStateUpdater, then resets the crop-related states and stores a freshly computed crop
 * rect for the bitmap. loadingState stays true for the whole run. The reset steps happen only
 * after the animation call returns.
 */
package app.chat

import android.graphics.Bitmap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2

class BitmapAnimationCoroutine(
    val bitmap: Bitmap,
    val scale: Float,
    val loadingState: x2.c1_2,
    val startOffset: r3.c_2,
    val endOffset: r3.c_2,
    val seed: Long,
    val palette: ClampedImageTransform,
    val startX: Float,
    val startY: Float,
    val scaleFactor: Float,
    val sizeState: x2.c1_2,
    val resultState: x2.c1_2,
    val offsetState: x2.c1_2,
    val alphaAnimatable: x2.h1_2,
    val fadeAnimatable: x2.i1_2,
    val phaseState: x2.c1_2,
    val busyState: x2.c1_2,
    val bitmapState: x2.c1_2
) : suspend (CoroutineScope) -> Unit {
    // Bu fonksiyon tam olarak Composable (@Composable) DEĞİLDİR!
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        // loadingState is cleared in the finally block, so it drops back to false even when the
        // animation is cancelled or throws. In that case the reset steps below are skipped.
        try {
            val animationSpec = l1.d_2.l(360, 0, l1.x_2.a, 2)
            val updater = InterpolatedStateUpdater(
                startOffset, endOffset, seed, palette, startX, startY,
                bitmap, scaleFactor, sizeState, resultState,
                offsetState, alphaAnimatable, 0
            )
            // Animates from 0 to 1, handing every frame to the updater
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                l1.e1_2.c(0.0F, 1.0F, animationSpec, updater, continuation, 4)
            }
            fadeAnimatable.h(0)
            phaseState.value = CropMode.Free
            setAnimatedScale(alphaAnimatable, 1.0F)
            setOffsetValue(offsetState, 0L)
            // The cast requires sizeState to hold an i5.l at this point, otherwise this line
            // throws before busyState and bitmapState are reset.
            resultState.value = computeCropRect(
                bitmap,
                (sizeState.value as i5.l).a,
                0,
                scale,
                getAspectRatio(bitmap, 0)
            )
            setFlag(busyState, false)
            // Clearing bitmapState comes after the new crop rect is stored, so resultState is
            // filled before the source bitmap state is emptied.
            bitmapState.value = null
        } finally {
            loadingState.value = false
        }
    }
}
