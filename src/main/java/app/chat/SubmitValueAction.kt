package app.chat

import androidx.compose.runtime.MutableState

/** The Location row's submit (LocationRowContent, kind 5): the text of [state] goes to [onValueChange]. */
class SubmitValueAction(private val onValueChange: (String?) -> Unit, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() = onValueChange(state.value as? String)
}
