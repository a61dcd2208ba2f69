package app.chat

import app.channel3.ChannelViewModel
import app.emoji.AnimatedSticker
import com.google.firebase.firestore.DocumentReference

/**
 * The follow-up once a channel sticker post is stored (ChatActionRunner adds the post, then hands
 * the new document to this through SuccessListener): like the view model's own post writes, it
 * tells the channel's subscribers about the new post through [ChannelViewModel.subscribeToPostFeed],
 * without the notify flag when the post is [silent]. The preview names the sticker by its emoji
 * (the wording is a choice). [kind] is the number the caller gives this follow-up (4).
 */
class NotificationBuilders(
    private val viewModel: ChannelViewModel,
    private val sticker: AnimatedSticker,
    private val silent: Boolean,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val post = result as DocumentReference
        viewModel.subscribeToPostFeed(post.id, "${sticker.emoji} Sticker".trim(), null, silent)
    }
}
