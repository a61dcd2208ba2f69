package app.chat

import androidx.compose.runtime.MutableState

/** A field's edit written to its [state] (ChatRouteContent: kind 11 the search text, 12 the loading flag; AttachmentPicker: 10 the caption, 11 the reply). */
class StateUpdateLambda2<T>(private val state: MutableState<T>, private val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        state.value = value
    }
}
