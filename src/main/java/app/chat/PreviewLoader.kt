/*
 * Runs a staged reveal of a preview as a suspending effect. When enabled, it first resets the
 * shared visibility and exit states, then polls until its inputs are ready, and finally switches
 * the backdrop, the content and the entered flag on in that order. All results reach callers only
 * through the MutableState fields it writes.
 */
package app.chat

import android.graphics.Bitmap

import app.state2.FrameClocks
import app.state2.MutableState
import app.unit.PixelSize

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PreviewLoader(
    val enabled: Boolean,
    val onReady: () -> Unit,
    val backdropVisible: MutableState<Boolean>,
    val contentVisible: MutableState<Boolean>,
    val entered: MutableState<Boolean>,
    val exiting: MutableState<Boolean>,
    val exited: MutableState<Boolean>,
    val exitTarget: MutableState<Any?>,
    val exitStart: MutableState<Any?>,
    val exitProgress: MutableState<Any?>,
    val skipWait: MutableState<Boolean>,
    val bitmap: MutableState<Bitmap?>,
    val contentSize: MutableState<*>,
    val containerSize: MutableState<*>,
    val sourceBounds: MutableState<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) {
            return
        }
        // All flags and exit values are cleared first, so a rerun starts hidden and unexited.
        backdropVisible.value = false
        contentVisible.value = false
        entered.value = false
        exiting.value = false
        exited.value = false
        exitTarget.value = null
        exitStart.value = null
        exitProgress.value = null
        // Wait until the bitmap, both sizes and the source bounds are known, unless told to skip.
        while (enabled) {
            // Because && binds tighter than ||, a true skipWait ends the wait on its own.
            // Otherwise the bitmap and source bounds must be set and neither packed size may equal
            // 0L.
            if (skipWait.value || bitmap.value != null &&
                !PixelSize.equalsPacked(contentSizeOf(contentSize), 0L) &&
                !PixelSize.equalsPacked(containerSizeOf(containerSize), 0L) &&
                sourceBounds.value != null
            ) {
                break
            }
            // The wait polls every 8 ms and has no timeout.
            delay(8L)
        }
        if (!enabled) {
            return
        }
        // Each later step waits on the context's frame clock first, and onReady runs 100 ms after
        // the content turns visible.
        backdropVisible.value = true
        FrameClocks.get(coroutineContext).withFrame(FrameStep(3))
        contentVisible.value = true
        FrameClocks.get(coroutineContext).withFrame(FrameStep(4))
        delay(100L)
        onReady.invoke()
        FrameClocks.get(coroutineContext).withFrame(FrameStep(5))
        entered.value = true
    }
}
