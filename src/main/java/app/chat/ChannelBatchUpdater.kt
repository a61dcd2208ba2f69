/*
 * Runs AppActions.updateThread on each thread in list order with the same context, user id and
 * flags, then clears the channel selection and sets the name state to channelName.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState

class ChannelBatchUpdater(
    private val items: ArrayList<HomeChatThread>,
    private val channelName: String,
    private val ownerFlag: Boolean,
    private val context: Context,
    private val userId: String,
    private val flagParam: Boolean,
    private val selectedChannelsState: MutableState<Set<String>>,
    private val nameState: MutableState<String>,
) {
    suspend fun run() {
        for (item in items) {
            AppActions.updateThread(context, userId, flagParam, item, ownerFlag)
        }
        // These resets run only after every update returns, so an exception from any update leaves
        // both states as they were.
        selectedChannelsState.value = emptySet()
        nameState.value = channelName
    }
}
