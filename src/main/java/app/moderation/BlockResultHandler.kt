package app.moderation

import android.content.Context

/**
 * The success of a block switch's write (UiActionTask kind 4, as an OnSuccessListener's action): the shown
 * block state takes the value written, and [dialogState] goes to false as SyncActionCoroutine.blockUser leaves
 * its last state after a successful write (kind 5, the same switch through a coroutine). [context] is the
 * screen's, which the failure listener beside it toasts with; a success tells nothing.
 */
class BlockResultHandler(
    private val blocked: Boolean,
    @Suppress("unused") private val context: Context,
    private val blockedState: x2.c1_2<Any?>,
    private val dialogState: x2.c1_2<Any?>,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        blockedState.value = blocked
        dialogState.value = false
    }
}
