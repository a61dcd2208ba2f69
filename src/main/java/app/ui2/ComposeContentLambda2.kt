package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import app.navigation2.TalkToAdminThread
import x2.ComposeBridge

/**
 * Content of a pushed screen's frame (ContentScaffold hands it the back action, then the composer and its
 * `$changed`), by kind. Kind 2 is the channel page's content (NavContentLambda), drawn plainly from its captures:
 * the open channel's name, an Edit button running onEdit; onNavigate and the auth state are kept as given. Kind 3
 * is the talk_to_admin route's content (ComposableContent kind 2): the thread named by its threadId, left by the
 * back action; the swipe flag, item click and admin state are kept as given. Kind 5 is ListContent's box content: its
 * reaction grid. Other kinds fail.
 */
class ComposeContentLambda2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            2 -> {
                val viewModel = first as ChannelViewModel
                val onEdit = second as () -> Unit
                ComposeBridge.call(p2 as Composer, p3 as Int) {
                    val name = viewModel.channelNameFlow.collectAsState().value
                    Column(Modifier.padding(16.dp)) {
                        Text(name.orEmpty())
                        TextButton(onClick = onEdit) { Text("Edit") }
                    }
                }
            }
            3 -> {
                val threadId = first as String?
                val back = p1 as () -> Unit
                ComposeBridge.call(p2 as Composer, p3 as Int) { TalkToAdminThread(threadId, back) }
            }
            // ListContent's box content: the reaction grid itself (ListContent kind 0) for the same four values.
            5 -> app.chat.ListContent(first as List<*>, second as Set<*>, third as androidx.compose.ui.hapticfeedback.HapticFeedback, fourth as Function1<*, *>, 0)
                .invoke(p2, p3)
            else -> error("ComposeContentLambda2 kind $kind")
        }
        return Unit
    }
}
