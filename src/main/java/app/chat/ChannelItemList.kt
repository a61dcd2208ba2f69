package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.HolderColors.Ink
import items.TimestampedItem

/**
 * The sorted items SortedListVisibilityLambda shows (KeyComparator kind 8: by position), faded to [alpha], between
 * the [top] and [bottom] insets: a row each with its day ("Today", a date), which hands the item's position to
 * [onScroll]; a spinner over them while [loading]. [sortOrder] is the order the caller sorted by.
 */
@Composable
fun ChannelItemList(
    items: List<Any>,
    @Suppress("UNUSED_PARAMETER") sortOrder: Int,
    loading: Boolean,
    alpha: Float,
    top: Dp,
    bottom: Dp,
    onScroll: (Int) -> Unit,
) {
    Box(Modifier.fillMaxSize().alpha(alpha)) {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(top = top, bottom = bottom)) {
            items(items) { item ->
                val entry = item as TimestampedItem
                Text(
                    ChatMessageUtils.formatDateLabel(entry.timestamp ?: 0L),
                    Modifier.fillMaxWidth().clickable { onScroll(entry.position) }.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = Ink,
                )
            }
        }
        if (loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}
