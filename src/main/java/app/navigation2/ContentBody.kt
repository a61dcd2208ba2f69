package app.navigation2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import x2.ComposeBridge

/**
 * ContentRenderer's content (its frame hands it the back action, then the composer and `$changed`), drawn plainly
 * from its captures: the two states' values as text, an Open button running [onOpen] and a switch handing its new
 * value to [onToggle]; [viewModel] is kept as given.
 */
class ContentBody(
    val viewModel: ChannelViewModel,
    val onOpen: () -> Unit,
    val onToggle: (Boolean) -> Unit,
    val stateA: x2.c1_2<*>,
    val stateB: x2.c1_2<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        ComposeBridge.call(p2 as Composer, p3 as Int) {
            val checked = remember { mutableStateOf(false) }
            Column(Modifier.padding(16.dp)) {
                stateA.value?.let { Text(it.toString()) }
                stateB.value?.let { Text(it.toString()) }
                TextButton(onClick = onOpen) { Text("Open") }
                Switch(checked = checked.value, onCheckedChange = { checked.value = it; onToggle(it) })
            }
        }
        return Unit
    }
}
