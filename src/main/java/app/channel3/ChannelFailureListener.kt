/*
 * Maps a failed Play services task to view-model state by kind: 0 flags a load error, 2 clears
 * cameraFlagRef, and 1 or any other value deactivates the channel.
 */
package app.channel3

import com.google.android.gms.tasks.OnFailureListener

class ChannelFailureListener(val viewModel: ChannelViewModel, val kind: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                viewModel.loadErrorFlow.value = true
            }
            1 -> {
                viewModel.setChannelActive(false)
            }
            2 -> {
                viewModel.cameraFlagRef = false
            }
            else -> {
                viewModel.setChannelActive(false)
            }
        }
    }
}
