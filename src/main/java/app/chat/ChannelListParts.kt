package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * ChannelListContent's loading row (key "loading"): GUESS from the names, a progress indicator in [color] centred in
 * the row. [items] is the list state the call hands over; no file shows what the row reads from it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PlaceholderContent2(items: androidx.compose.runtime.State<*>, color: Long) {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Color(color.toULong()))
    }
}

/**
 * ChannelListContent's empty row (key "empty"): GUESS from the name, "No messages yet" centred in the row, with less
 * room around it when [compact].
 */
@Composable
fun ChatUtils.emptyList(compact: Boolean) {
    Box(Modifier.fillMaxWidth().padding(if (compact) 16.dp else 48.dp), contentAlignment = Alignment.Center) {
        Text("No messages yet")
    }
}

/** A row's key (ChannelListContent's kind 3): the saved message's id, as SavedMessagesScreen keys its rows. */
class AnnotatedTextSaver2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(row: Any?): Any? = (row as CandidateOption).id
}

/** A lazy list's key producer (ChannelListContent's kind 2): the [key] of the [list] entry at the index. */
class ListItemGetter2(private val key: Function1<Any?, Any?>, private val list: List<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = key(list[(index as Number).toInt()])
}
