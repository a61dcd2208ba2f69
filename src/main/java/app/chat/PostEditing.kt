package app.chat

import androidx.compose.runtime.MutableState

/**
 * Leaves post editing in the channel composer: the edited post and the composer text are cleared,
 * focus leaves the field and the keyboard goes down.
 */
fun cancelPostEditing(
    keyboard: m4.t2_2,
    focus: q3.l,
    editingPost: MutableState<Any?>,
    text: MutableState<String>
) {
    editingPost.value = null
    text.value = ""
    focus.clearFocus()
    keyboard.hide()
}
