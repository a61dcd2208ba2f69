package app.chat

import app.platform.ActionCallback

/**
 * The other CallbackAction shape (keyboard, action, kind): kind 1 is the message editor's close button
 * (MessageEditor): the keyboard goes down, then [action] (leaving the edit) runs. Kind 1 is the only one called.
 */
class CallbackAction2(
    val keyboard: ActionCallback?,
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        action()
    }
}
