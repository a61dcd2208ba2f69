/*
 * Binds eight snapshot states once, so a caller that needs a one-argument callback passes only a
 * post id. ChatActions.requestReplyPostJump receives that id after the states.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateSet

/**
 * Function reference that forwards a post id to [ChatActions.requestReplyPostJump].
 */
class RequestReplyPostRef(
    @JvmField val navigator: SnapshotStateSet<String>,
    @JvmField val draft: MutableState<String>,
    @JvmField val replies: MutableState<List<String>>,
    @JvmField val pending: MutableState<Set<String>>,
    @JvmField val sending: MutableState<ArrayDeque<String?>>,
    @JvmField val failed: MutableState<Set<String>>,
    @JvmField val jumpTarget: MutableState<String?>,
    @JvmField val jumpIndex: MutableState<List<Int>>
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        // The id is passed through unchanged, with no check here for blank or unknown values.
        ChatActions.requestReplyPostJump(navigator, draft, replies, pending, sending, failed, jumpTarget, jumpIndex, id)
    }
}
