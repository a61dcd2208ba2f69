/*
 * Turns a reaction tap into a ChannelViewModel.updatePostReaction call with the post id, the
 * emoji, the current anonymous flag and the current draft text, sending a null draft as an empty
 * string.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import app.emoji.Post

class ReactionSender(
    private val draftTextState: MutableState<String?>,
    private val anonymousState: MutableState<Boolean>,
    private val reactionRepository: ChannelViewModel,
) : (Post, String) -> Unit {

    override fun invoke(reactedPost: Post, emoji: String) {
        val postId = reactedPost.id
        val draftText = draftTextState.value ?: ""
        val anonymous = anonymousState.value
        reactionRepository.updatePostReaction(postId, draftText, emoji, anonymous)
    }
}
