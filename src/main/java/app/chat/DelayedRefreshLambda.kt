/*
 * Runs a one-time refresh of a conversation's message list. run sleeps until an optional deadline,
 * then applyRefresh rewrites listState along a path chosen by mode.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedRefreshLambda(
    val deadlineMillis: Long?,
    val context: Context,
    val key: String,
    val listState: MutableState<List<ChatMessage>>,
    val mode: Int
) {

    // Waits until the deadline has passed, then prunes the stored list.
    suspend fun run() {
        // A null deadline means no refresh, so run returns at once.
        val deadline = deadlineMillis ?: return
        // A deadline 1000 ms ahead waits 1000 ms; one already 500 ms past clamps to 0 and
        // refreshes immediately.
        delay((deadline - System.currentTimeMillis()).coerceAtLeast(0L))
        Companion.applyRefresh(
            mode = mode,
            context = context,
            conversationKey = key,
            listState = listState
        )
    }

    companion object {

        private fun applyRefresh(
            mode: Int,
            context: Context,
            conversationKey: String,
            listState: MutableState<List<ChatMessage>>
        ) {
            when (mode) {
                0, 1 -> {
                    val visibleText = ChatMessageUtils.filterVisibleMessages(listState.value)
                    // Cache and state are written only when filtering changed the list, so an
                    // unchanged list costs no write or recomposition.
                    if (visibleText != listState.value) {
                        ChatMessageUtils.cacheThreadMessages(context, conversationKey, visibleText)
                        listState.value = visibleText
                    }
                }
                else -> {
                    // Other modes pass the current time to ImageUtils2.b0 and, on a change, set
                    // state before ImageUtils2.U, the reverse of the order used by modes 0 and 1.
                    val updated = ImageUtils2.b0(listState.value, System.currentTimeMillis())
                    if (updated != listState.value) {
                        listState.value = updated
                        ImageUtils2.U(context, conversationKey, updated)
                    }
                }
            }
        }
    }
}
