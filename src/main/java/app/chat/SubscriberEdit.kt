package app.chat

import androidx.compose.runtime.MutableState

/*
 * Edits or looks up a subscriber in [state], depending on [mode]:
 * 0 clears the state if it holds the item's id, 1 removes the item's id from a map,
 * anything else returns the item's index in a list, or null if it is not there.
 */
class SubscriberEdit(
    private val item: SavedMessageRow,
    private val state: MutableState<*>,
    private val mode: Int,
) : () -> Any? {
    /**
     * Defaults to mode 2, the index lookup.
     */
    constructor(state: MutableState<*>, item: SavedMessageRow) : this(item, state, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val selected = state as MutableState<String?>
            // Only a matching selection is cleared; a different selected id is left as is.
            if (selected.value == item.id) {
                selected.value = null
            }
            Unit
        }
        1 -> {
            val entries = state as MutableState<Map<String, Any?>>
            // Map minus returns a new map, so assigning it is seen as a state change even when the
            // id was absent.
            entries.value = entries.value - item.id
            Unit
        }
        else -> (state.value as List<SavedMessageRow>)
            .indexOfFirst { it.id == item.id }
            .takeIf { it >= 0 }
    }
}
