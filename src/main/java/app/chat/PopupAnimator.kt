/*
 * Tries for up to numAttempts rounds, 24 ms apart, to find the item whose key equals username and
 * scroll until its end meets the viewport end. If the item is not among the items in state.k, it
 * first scrolls to the queried index and reads the state again. Each pause checks interrupt.
 */
package app.chat

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

suspend fun runScrollLoop(
    chatViewModel: v1.e0_2,
    username: Any?,
    query: () -> Int?,
    jumpToBottom: Boolean = false,
    clamp: Boolean = true,
    numAttempts: Int = 18,
    interrupt: () -> Boolean = { false }
) {
    var didJump = false
    for (attempt in 0 until numAttempts) {
        x2.z0_2.a(coroutineContext).n {}
        if (interrupt()) return

        // A null index stops the loop at once.
        val queryIndex = query() ?: return

        var state = chatViewModel.i()
        if (queryIndex < 0 || queryIndex >= state.n) {
            delay(24L)
            continue
        }

        var usernameItem = state.k.find { it.i == username }
        if (usernameItem == null) {
            runCatching {
                if (jumpToBottom && !didJump && attempt == 0) {
                    v1.e0_2.f(chatViewModel, queryIndex)
                } else {
                    chatViewModel.l(queryIndex, 0)
                }
            }
            // This is set even when the scroll call threw, because runCatching swallows the
            // failure.
            didJump = true
            x2.z0_2.a(coroutineContext).n {}
            if (interrupt()) return
            state = chatViewModel.i()
            usernameItem = state.k.find { it.i == username }
        }

        if (usernameItem != null) {
            // Scroll by how far the item's end lies past the end of the viewport.
            val offset = usernameItem.l + usernameItem.m
            val len = state.m - state.p
            val actualOffset = offset - len
            // Offset 900 and len 800 give 100, which always scrolls; -50 scrolls only when clamp
            // is true.
            val willClamp = actualOffset > 0 || (clamp && actualOffset != 0)
            if (willClamp) {
                runCatching { p1.i2_2.b(chatViewModel, actualOffset.toFloat()) }
            }
        }
        if (attempt < numAttempts - 1) {
            delay(24L)
        }
    }
}
