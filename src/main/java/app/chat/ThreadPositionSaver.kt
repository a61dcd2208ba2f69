package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import app.emoji.SettingsStore
import v1.ChatViewModel

/**
 * The thread screen's position effect result (update.ThreadPositionEffect): when the thread leaves the
 * screen, its list's first visible item and offset are saved under the thread's id as
 * "index:offset" (SettingsStore.saveChannelScrollPosition).
 */
class ThreadPositionSaver(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val listState: ChatViewModel,
    private val threadId: String,
    private val context: Context,
    private val fifthState: MutableState<Any?>,
    private val sixthState: MutableState<Any?>,
    private val seventhState: MutableState<Any?>,
    private val eighthState: MutableState<Any?>,
    private val channelViewModel: ChannelViewModel,
    private val ninthState: MutableState<Any?>,
) : x2.j0_2 {
    override fun dispose() {
        val list = listState.real
        SettingsStore.saveChannelScrollPosition(
            context, threadId, "${list.firstVisibleItemIndex}:${list.firstVisibleItemScrollOffset}",
        )
    }
}
