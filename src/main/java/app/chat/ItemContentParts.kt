package app.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import items.Item

// The two bodies ItemContentLambda draws. Item and ItemDetails carry no member any file reads, so both show only
// what the lambda hands beside them (written from the names alone).

/** Kind 0: a card with the item's place among [count] ("2 / 5"); a tap runs [onClick], a long press [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ItemCardUi(index: Int, count: Int, onClick: () -> Unit, onLongClick: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
    ) {
        Text("${index + 1} / $count", Modifier.padding(16.dp))
    }
}

/**
 * Kind 1: a row with [text] and, when above zero, [count]; a tap hands (item, index) to [onClick], a long press to
 * [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ItemRowUi(
    item: Item, index: Int, text: String, count: Int, onClick: Function2<Any?, Any?, *>, onLongClick: Function2<Any?, Any?, *>
) {
    Row(
        Modifier.fillMaxWidth()
            .combinedClickable(onLongClick = { onLongClick.invoke(item, index) }, onClick = { onClick.invoke(item, index) })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (count > 0) Text(count.toString(), color = MaterialTheme.colorScheme.primary)
    }
}
