package app.chat

import androidx.compose.runtime.MutableState

/**
 * A selection bar's close (the archived chats' top bar, kind 23; the selection bar, kind 8): the selected keys
 * are cleared, with [pending]'s too where the bar holds a second set.
 */
class SelectionStateAction(
    private val selected: MutableState<Set<String>>,
    private val pending: MutableState<Set<String>>?,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    constructor(selected: MutableState<Set<String>>, kind: Int) : this(selected, null, kind)

    override fun invoke() {
        selected.value = emptySet()
        pending?.value = emptySet()
    }
}
