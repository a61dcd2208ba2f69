/*
 * Finishes a thread load. It selects the given thread only when its id equals threadId, and in
 * every case lowers the loading flag and clears the pending request.
 */
package app.chat

import androidx.compose.runtime.MutableState

class ThreadClearAction(
    val thread: ChatThread,
    val threadId: String,
    val selectedThread: MutableState<ChatThread?>,
    val loadingState: MutableState<Boolean>,
    val pendingRequest: MutableState<Any?>,
    val mode: Int
) : () -> Unit {

    override fun invoke(): Unit {
        // Both modes run the same steps. They differ only in the helper that lowers the flag:
        // setFlag in mode 0 and setFlagValue in any other mode.
        when (mode) {
            0 -> {
                val thread = this.thread
                if (thread.id == threadId) {
                    selectedThread.value = thread
                }
                ChatMessageUtils.setFlag(loadingState, false)
                pendingRequest.value = null
            }
            else -> {
                val thread = this.thread
                if (thread.id == threadId) {
                    selectedThread.value = thread
                }
                ChatMessageUtils.setFlagValue(loadingState, false)
                pendingRequest.value = null
            }
        }
    }
}
