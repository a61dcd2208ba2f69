package app.story

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.state2.MutableState

/** A dialog's dismiss (kind 18): the state that shows it is cleared to false. */
class StateActions(val state: MutableState<*>, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}

/**
 * SwitchedComposableLambda kind 5's list (kind 22): one row per item, titled by [itemMap]'s entry for it (else the
 * item itself); a tap hands the item to [onItemClick].
 */
class ListContent(val items: List<*>, val itemMap: Map<*, *>, val onItemClick: Function1<*, *>, val kind: Int) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size) { index ->
            val item = items[index]
            ListItem(
                headlineContent = { Text((itemMap[item] ?: item).toString()) },
                modifier = Modifier.clickable { (onItemClick as Function1<Any?, Any?>).invoke(item) },
            )
        }
    }
}
