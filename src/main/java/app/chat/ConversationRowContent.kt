/*
 * Draws one row of a conversation list: the name with an optional online dot, a one-line preview,
 * the time and an unread badge, on a background that changes when the row is selected. The row's
 * content is built once as a composable lambda and then either drawn directly or placed inside a
 * SwipeToDismissBox. It is wrapped only when there is no icon and an onSwipe callback is given. An
 * end-to-start swipe then calls onSwipe and refuses the dismiss, so the row springs back and stays
 * in the list.
 */
package app.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * AppActions.ConversationRow's drawing: [displayName] (with the online dot),
 * [preview], [time] and the [unreadCount] badge in [badgeColor]; a selected row is tinted. A row with
 * an [icon] (Saved Messages) shows it and does not swipe; the others archive on a swipe towards the
 * start ([onSwipe]; none without it), the swipe's background telling so.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun ConversationRowContent(
    preview: String,
    time: String,
    displayName: String,
    showAvatar: Boolean,
    unreadCount: Int,
    online: Boolean,
    selected: Boolean,
    icon: ImageVector?,
    badgeColor: Color,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    onSwipe: (() -> Unit)?,
) {
    // Keeping the row as a lambda lets both endings below draw the same content, once bare and
    // once as the swipe box's foreground.
    val row = @Composable {
        Row(
            Modifier.fillMaxWidth()
                .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon shows only when showAvatar is also true; an icon row with showAvatar false
            // still drops the preview and the swipe.
            if (icon != null && showAvatar) {
                Icon(icon, contentDescription = null, modifier = Modifier.padding(end = 12.dp).size(24.dp))
            }
            // weight(1f) gives the name column all the width the time column leaves, so long names
            // and previews are cut with an ellipsis instead of pushing the time off the row.
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A blank name is shown as "User".
                    Text(displayName.ifBlank { "User" }, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (online) {
                        Spacer(Modifier.width(6.dp))
                        Box(Modifier.size(8.dp).background(Color(0xFF2E7D32), CircleShape))
                    }
                }
                // Rows with an icon have no preview line.
                if (icon == null) {
                    Text(preview, maxLines = 1, overflow = TextOverflow.Ellipsis, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Center) {
                // An empty time draws nothing, so the column holds only the badge.
                if (time.isNotEmpty()) Text(time, style = MaterialTheme.typography.labelSmall)
                // A count of zero or less hides the badge; a count of 3 shows "3".
                if (unreadCount > 0) {
                    Box(Modifier.padding(top = 4.dp).background(badgeColor, CircleShape).padding(horizontal = 7.dp, vertical = 2.dp)) {
                        Text(unreadCount.toString(), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
    }
    // With an icon or without onSwipe, the row is drawn bare and no swipe state is created.
    if (icon != null || onSwipe == null) return row()
    // confirmValueChange always answers false, so the state never settles as dismissed: an
    // end-to-start swipe runs onSwipe and the row snaps back.
    val dismiss = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
        if (value == SwipeToDismissBoxValue.EndToStart) onSwipe()
        false
    })
    SwipeToDismissBox(
        state = dismiss,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.secondaryContainer).padding(horizontal = 24.dp), contentAlignment = Alignment.CenterEnd) {
                // The "Archive" label shows only while the drag heads end-to-start, the one
                // direction allowed.
                if (dismiss.dismissDirection == SwipeToDismissBoxValue.EndToStart) Text("Archive", color = MaterialTheme.colorScheme.onSecondaryContainer)
            }
        },
    ) { row() }
}
