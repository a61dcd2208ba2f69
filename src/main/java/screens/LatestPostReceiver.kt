package screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.channel3.ChannelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The channel page's "ACTION_OPEN_LATEST_POST" receiver (registered and unregistered by
 * app.story.DisposableEffectLambda case 10): a broadcast scrolls [listState] to the channel's latest post, the last
 * of [viewModel]'s posts (they are kept oldest first). [openState] is what the effect hands it beside them.
 */
class LatestPostReceiver(
    private val scope: CoroutineScope,
    private val openState: x2.c1_2<Any?>,
    private val listState: v1.e0_2,
    private val viewModel: ChannelViewModel,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val last = viewModel.posts.value.lastIndex
        if (last < 0) return
        scope.launch { v1.e0_2.f(listState, last) }
    }
}
