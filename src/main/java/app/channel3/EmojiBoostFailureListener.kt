package app.channel3

import com.google.android.gms.tasks.OnFailureListener

/**
 * A failed emoji-boost write: the page's setting goes back to the inverse of the [requested] value.
 */
class EmojiBoostFailureListener(
    private val viewModel: ChannelViewModel,
    private val requested: Boolean
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        viewModel.emojiBoostEnabledState.value = !requested
    }
}
