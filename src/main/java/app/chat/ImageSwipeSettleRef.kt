/*
 * Wraps settlePickerImageSwipe as a no-argument function object. It captures all eleven arguments
 * when it is built, so the swipe settle can run later with exactly those states.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ImageSwipeSettleRef(
    val density: i5.c_2,
    val scope: CoroutineScope,
    val offsetX: x2.c1_2<Any?>,
    val offsetY: x2.c1_2<Any?>,
    val currentIndex: x2.i1_2,
    val pickerState: x2.h1_2,
    val shouldRun: x2.c1_2<Any?>,
    val context: Context,
    val velocityTracker: x2.c1_2<Any?>,
    val threshold: x2.h1_2,
    val source: x2.c1_2<Any?>
) : () -> Unit {
    override fun invoke() = settlePickerImageSwipe(
        density,
        scope,
        offsetX,
        offsetY,
        currentIndex,
        pickerState,
        shouldRun,
        context,
        velocityTracker,
        threshold,
        source
    )
}
