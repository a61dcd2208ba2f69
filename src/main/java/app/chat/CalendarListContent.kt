/*
 * Invoking an instance as a function of LazyListScope passes the scope, together with a
 * LocationRowContent built from the stored constructor values, to v1.j_2.q.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class CalendarListContent(
    val startMillis: Long,
    val isToday: Boolean,
    val onBack: () -> Unit,
    val endMillis: Long,
    val isExpanded: Boolean,
    val onToggle: () -> Unit,
    val onSelect: (Long) -> Unit,
    val listState: MutableState<Any?>,
) : Function1<LazyListScope, Unit> {
    /**
     * The casts are unchecked, so onSelect must accept String? and listState must hold a
     * List<ChatThreadUi>, or the failure appears only when one is used.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // LocationRowContent is the item's lowered content; its value callback and state take these by erasure.
        @Suppress("UNCHECKED_CAST")
        v1.j_2.q(
            LazyColumn, null,
            LocationRowContent(
                startMillis, isToday, onBack, endMillis, isExpanded, onToggle,
                onSelect as (String?) -> Unit, listState as MutableState<List<ChatThreadUi>>,
            ),
            3,
        )
    }
}
