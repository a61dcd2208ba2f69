package app.channel3

import com.google.android.gms.tasks.OnFailureListener

// Variants 0 and 1 reset the post's flair; any other variant clears the pending id if it still matches.
internal class ErrorHandlerListener(
    private val vm: ChannelViewModel,
    private val index: String,
    private val doc: Int,
) : OnFailureListener {
    override fun onFailure(error: Exception) {
        // The pending id is cleared only while it still matches, so a newer pending id set
        // meanwhile survives this failure.
        when (doc) {
            1 -> vm.setPostFlair(index, null)
            0 -> vm.setPostFlair(index, null)
            else -> if (vm.pendingId == index) vm.pendingId = null
        }
    }
}
