/*
 * Fills a lazy list with one row per subscriber. When invoked with a LazyListScope, it adds an
 * item for each entry of subscribers, keyed by that entry's id. Each item draws a row with the
 * entry's text, a "You" label for the current user and a check for selected ids. The one enabled
 * flag decides, for every row at once, whether taps are taken and whether rows are drawn faded.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * SubscriberList's rows: each subscriber's text, in [primaryUserText] for the current user (marked "You") and
 * [secondaryText] for the others, at [emphasis] alpha while not [enabled]; a check in [tint] for the ids in
 * [selectedIds]. A tap hands the id to [onClick] while [enabled].
 */
class SubscriberRows(
    private val subscribers: List<SavedMessageRow>,
    private val selectedIds: Set<String>,
    private val currentUserId: String,
    private val tint: Color,
    private val primaryUserText: Color,
    private val enabled: Boolean,
    private val emphasis: Float,
    private val pendingState: MutableState<*>,
    private val menuState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val secondaryText: Color,
    private val onClick: (String) -> String,
    private val statusState: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keying by id keeps each row's state with its subscriber when the list changes order. Ids
        // must be unique, since a lazy list rejects duplicate keys.
        scope.items(subscribers.size, key = { subscribers[it].id }) { index ->
            val row = subscribers[index]
            // A row is the user's own only when its id equals currentUserId exactly.
            val own = row.id == currentUserId
            // Alpha is 1 while enabled, else emphasis (0.5 draws at half opacity), and
            // clickable(enabled = false) drops taps. Alpha and clickable come before padding, so
            // the faded, tappable area includes the 16 by 12 dp padding.
            Row(
                Modifier.fillMaxWidth().alpha(if (enabled) 1f else emphasis).clickable(enabled = enabled) { onClick(row.id) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text the width left over, which pushes the label and the
                // check to the row's end.
                Text(row.text, Modifier.weight(1f), color = if (own) primaryUserText else secondaryText, fontSize = 16.sp)
                if (own) Text("You", color = secondaryText, fontSize = 13.sp)
                // The check is shown only for ids in selectedIds.
                if (row.id in selectedIds) Icon(Icons.Filled.CheckCircle, "Selected", tint = tint)
            }
        }
    }
}
