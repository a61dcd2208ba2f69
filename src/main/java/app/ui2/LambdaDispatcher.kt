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
import x2.ComposeBridge

/**
 * Content of a pushed screen's frame (ContentScaffold hands it the back action, then the composer and its
 * `$changed`), by kind. Kind 6 (ComposableContent kind 0, shown while a channel is open) is drawn plainly from its
 * captures: the open channel's name and a Back button running the frame's back action; the flag is kept as given.
 * Other kinds fail.
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            6 -> {
                val viewModel = first as ChannelViewModel
                val back = p1 as () -> Unit
                ComposeBridge.call(p2 as Composer, p3 as Int) {
                    val name = viewModel.channelNameFlow.collectAsState().value
                    Column(Modifier.padding(16.dp)) {
                        Text(name.orEmpty())
                        TextButton(onClick = back) { Text("Back") }
                    }
                }
            }
            else -> error("LambdaDispatcher kind $kind")
        }
        return Unit
    }
}
