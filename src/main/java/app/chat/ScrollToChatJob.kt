/*
 * Keeps a list scrolled to the tracked message. It returns at once when the message is missing or
 * the flag is disabled, and instant mode sets progress to 1 instead of scrolling. The loop has no
 * exit, so only cancellation or an exception ends it.
 */
package app.chat

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

suspend fun scrollToChat(
    message: MessageState?,
    enabled: Boolean,
    instant: Boolean,
    listState: v1.e0_2,
    messageId: x2.c1_2<String?>,
    lastIndex: x2.c1_2<(() -> Int?)>
) {
    val m = message ?: return
    if (!enabled) return
    if (instant) {
        m.progress.floatValue = 1.0f
        return
    }
    var refreshNeeded = false
    // Re-checks the tracked item once per frame.
    while (true) {
        x2.z0_2.a(coroutineContext).n(PrefetchAction(8))
        val layoutInfo = listState.i()
        val msg = layoutInfo.k.firstOrNull { (it as v1.s_2).i == messageId.value } as v1.s_2?
        if (msg == null) {
            if (!refreshNeeded) {
                // Calls listState.l only on the first miss; a null index skips the call but still
                // sets the flag.
                lastIndex.value.invoke()?.let { listState.l(it, 0) }
                refreshNeeded = true
            }
        } else {
            val viewportOffset = layoutInfo.m - layoutInfo.p
            // For example, l 100 and m 50 with a viewport offset of 100 give delta 50, and gaps
            // within 0.5 are left alone.
            val delta = msg.l + msg.m - viewportOffset
            if (abs(delta.toFloat()) > 0.5f) {
                listState.d(delta.toFloat() * 1.0f)
            }
        }
    }
}
