package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The lambda captures the holder objects, not their current values, so every call passes the same
 * holders to settlePickerImageSwipe.
 */
private fun ImageSwipeSettleRef(
    density: i5.c_2,
    scope: CoroutineScope,
    offsetX: x2.c1_2<Any?>,
    offsetY: x2.c1_2<Any?>,
    currentIndex: x2.i1_2,
    pickerState: x2.h1_2,
    shouldRun: x2.c1_2<Any?>,
    context: Context,
    velocityTracker: x2.c1_2<Any?>,
    threshold: x2.h1_2,
    source: x2.c1_2<Any?>
): () -> Unit = {
    settlePickerImageSwipe(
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
