package selection

import app.chat.SavedMessageRow

/**
 * A long press on a Saved Messages row (MessageItemContent): picks [message] (its id joins
 * [selectionState]'s set), or unpicks it when it was picked; a row being deleted ([loading] holds
 * its id) takes no picks.
 */
class MessageLongPressAction(
    private val isSelectionMode: Boolean,
    private val message: SavedMessageRow,
    private val selectionState: x2.c1_2<*>,
    private val loading: x2.c1_2<*>,
    private val pendingTextState: x2.c1_2<*>,
    private val expanded: x2.c1_2<*>,
) : () -> Unit {
    override fun invoke() {
        if (message.id in (loading.value as Set<*>)) return
        @Suppress("UNCHECKED_CAST")
        val picked = selectionState as x2.c1_2<Any?>
        val current = picked.value as Set<*>
        picked.value = if (message.id in current) current - message.id else current + message.id
    }
}
