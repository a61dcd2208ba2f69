/*
 * Rolls back state or reports an error when a task fails, with `kind` deciding how `holder`,
 * `subject` and `detail` are cast. Kind 0 handles an account save; kinds 1 and 2 restore channel
 * view-model state. Any other value takes the final branch, which shows an upload warning.
 */
package app.chat

import androidx.compose.runtime.MutableState
import bare.SwitchLambda
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.flow.update
import app.emoji.Post
import app.channel3.ChannelViewModel

/**
 * Failure callback shared by several tasks; [kind] selects which state is rolled back
 * or which error message is shown.
 */
internal class FailureHandler2(
    private val holder: Any,
    private val subject: Any,
    private val detail: Any?,
    private val kind: Int,
) : OnFailureListener {
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                val isSaving = holder as MutableState<Boolean>
                val statusMessage = subject as MutableState<String>
                val savedMessage = detail as MutableState<String>
                // Saving is switched off first; the exception message, or a fallback when it is
                // null, is copied into both message states.
                isSaving.value = false
                statusMessage.value = e.message ?: "Could not save account."
                savedMessage.value = statusMessage.value
            }
            1 -> {
                val vm = holder as ChannelViewModel
                val onFollow = subject as SwitchLambda
                val mid = detail as String
                // The id is removed from the pending set before the follow callback is told
                // `false`.
                vm.pendingIds.update { it - mid }
                onFollow(false)
            }
            2 -> {
                val vm = holder as ChannelViewModel
                val postId = subject as String
                val post = detail as Post
                // The post with a matching id is replaced by the earlier copy held in `detail`; if
                // no id matches, the list keeps the same content.
                vm.postsState.update { list -> list.map { if (it.id == postId) post else it } }
            }
            else -> {
                val vm = holder as ChannelViewModel
                val postId = subject as String
                val onPinned = detail as (() -> Unit)?
                val raw = e.message?.takeIf { it.isNotBlank() }
                // A null or blank exception message falls back to a fixed warning. That warning is
                // set on the post and on the upload error flow, and then `onPinned` is called if
                // it is not null.
                val warning = raw ?: "The photo uploaded, but the channel post could not be published."
                vm.setPostFlair(postId, warning)
                vm.uploadErrorFlow.value = warning
                onPinned?.invoke()
            }
        }
    }
}
