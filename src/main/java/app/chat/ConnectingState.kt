/*
 * Draws one selectable subscriber row in its lowered call shape: the name (or the username in its
 * place), an @username line when there is one, and a selection mark at the end.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import app.emoji.SubscriberItem
import x2.ComposeBridge

/** ListItemContent kind 0's subscriber row: name and @username, marked while [selected]. */
fun ConnectingState(item: SubscriberItem, selected: Boolean, composer: x2.s_2, changed: Int) {
    // The row is drawn through ComposeBridge with the caller's composer and changed flags, as the
    // other lowered slots in this package are.
    ComposeBridge.call(composer, changed) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // A blank display name falls back to the username, so displayName " " with
                // username "sam" shows "sam"; if both are blank the line is empty.
                Text(item.displayName.ifBlank { item.username }, color = Ink, fontSize = 16.sp)
                // The second line is left out for a blank username, so a bare "@" is never shown.
                if (item.username.isNotBlank()) Text("@${item.username}", color = Muted, fontSize = 13.sp)
            }
            // Selected rows show a filled check in Accent, others an empty circle in Muted; the
            // icon has no content description.
            Icon(if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked, null,
                Modifier.size(22.dp), tint = if (selected) Accent else Muted)
        }
    }
}
