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
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/**
 * The "archived-chats-row" of home's chat list (ArchivedChatsListContent shows it while there are archived
 * [chats]): an archive icon, "Archived Chats" and their count, [topPadding] above it, at least [rowHeight]
 * high with [rowPadding] at the sides; a tap opens or closes the archived list ([expandedState]). The other
 * values are the list's states that the call hands on; no file shows their use in this row.
 */
class ComposeLambda3(
    private val topPadding: Float,
    @Suppress("unused") private val showUnread: Boolean,
    private val chats: List<Any?>,
    @Suppress("unused") private val onChannelClick: (Any?) -> Unit,
    @Suppress("unused") private val listState: v1.e0_2,
    @Suppress("unused") private val onLongClick: (Any?) -> Unit,
    @Suppress("unused") private val scope: CoroutineScope,
    @Suppress("unused") private val showEmpty: Boolean,
    @Suppress("unused") private val unreadState: x2.c1_2<*>,
    @Suppress("unused") private val pinnedState: x2.c1_2<*>,
    @Suppress("unused") private val mutedState: x2.c1_2<*>,
    @Suppress("unused") private val draftState: x2.c1_2<*>,
    @Suppress("unused") private val previewState: x2.c1_2<*>,
    @Suppress("unused") private val dateFormatter: x2.c1_2<*>,
    private val expandedState: x2.c1_2<Boolean>,
    @Suppress("unused") private val selectedIdState: x2.c1_2<*>,
    private val rowHeight: Float,
    private val rowPadding: Float,
) : Function3<Any?, Any?, Any?, Unit> {
    /** The lazy list's item content: scope, composer, `$changed`. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = ComposeBridge.call(composer as x2.s_2, changed as Int) { Row() }

    @Composable
    private fun Row() {
        Row(
            Modifier.padding(top = topPadding.dp).fillMaxWidth().heightIn(min = rowHeight.dp)
                .clickable { expandedState.value = !expandedState.value }.padding(horizontal = rowPadding.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Archive, contentDescription = null, modifier = Modifier.padding(end = 12.dp))
            Text("Archived Chats", fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            Text(chats.size.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
