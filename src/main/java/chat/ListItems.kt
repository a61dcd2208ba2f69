package chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.dp
import app.state2.Composer
import modifier.Modifier2
import x2.ComposeBridge

object ListItems {
    /** A thin line between list rows. */
    @JvmStatic
    fun ListDivider(modifier: Modifier2, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { HorizontalDivider(modifier) }

    /**
     * A labelled row in a layout's content (ComposeActionFunction kind 6 restarts it), drawn plainly from the call: a
     * tap on [label] hands [value] to [onSelect]; a More button runs [onClick]. [scope] is kept as given.
     */
    @JvmStatic
    fun ListItemRow(
        @Suppress("UNUSED_PARAMETER") scope: Any?, value: Int, label: String, onSelect: Function1<Any?, *>,
        onClick: () -> Unit, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.layout.Row(androidx.compose.ui.Modifier.fillMaxWidth()) {
            androidx.compose.material3.Text(
                label,
                androidx.compose.ui.Modifier.weight(1f).clickable { onSelect.invoke(value) }.padding(12.dp),
            )
            androidx.compose.material3.TextButton(onClick = onClick) { androidx.compose.material3.Text("More") }
        }
    }
}
