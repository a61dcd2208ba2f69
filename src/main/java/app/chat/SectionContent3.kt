package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The content of a chat-list section (ChatSectionItem's AnimatedVisibility, while the list is not loading): the
 * archived chats' row as home's list draws it (app.chat.ComposeLambda3, the same values under other names): an
 * archive icon, "Archived Chats" and the count of [items], at least [rowHeight] high with [rowPadding] at the sides;
 * a tap opens or closes the list ([expandedState]). [onItemClick] and [selectedState] are handed in with it; no
 * file shows their use here.
 */
@Suppress("UNUSED_PARAMETER")
class SectionContent3(
    private val rowHeight: Float,
    private val rowPadding: Float,
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val selectedState: x2.c1_2<Any?>,
    private val expandedState: x2.c1_2<Any?>,
) : Function3<Any?, Any?, Any?, Unit> {
    /** AnimatedVisibility's content: its scope, composer, `$changed`. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = ComposeBridge.call(composer as x2.s_2, changed as Int) { Row() }

    @Composable
    private fun Row() {
        Row(
            Modifier.fillMaxWidth().heightIn(min = rowHeight.dp)
                .clickable { expandedState.value = expandedState.value != true }.padding(horizontal = rowPadding.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Archive, contentDescription = null, modifier = Modifier.padding(end = 12.dp))
            Text("Archived Chats", fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            Text(items.size.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
