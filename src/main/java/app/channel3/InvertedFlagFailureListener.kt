package app.channel3

import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure listener that sets the owner's flag to the inverse of [inverted].
 */
internal class InvertedFlagFailureListener(
    private val owner: ChannelViewModel,
    private val inverted: Boolean
) : OnFailureListener {
    /**
     * Any failure sets failedFlow to !inverted; the exception itself is ignored.
     */
    override fun onFailure(it: Exception) {
        owner.failedFlow.value = !inverted
    }
}
