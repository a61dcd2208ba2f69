package app.story

import androidx.compose.runtime.MutableState

/**
 * A tap that flips [toggled] and closes the sheet it sits in ([shown] false), as the sheet's other rows do
 * (MuteToggleAction, SetHeaderBackgroundAction). Kind 22 is the chat info sheet's edit-mode row (app.chat.ChatInfoSheet),
 * the only kind called.
 */
class StateToggleAction(
    val toggled: MutableState<Any?>,
    val shown: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        toggled.value = !(toggled.value as Boolean)
        shown.value = false
    }
}
