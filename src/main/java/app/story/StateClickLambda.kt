package app.story

import app.state2.MutableState

/**
 * A dialog's dismiss button (StateSyncAction kinds 0/1): it clears the state that holds what the dialog shows
 * (kind 3: the viewer list's selected pair, kind 4: the story waiting to be posted), which closes the dialog.
 */
class StateClickLambda(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
