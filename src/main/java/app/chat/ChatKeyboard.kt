package app.chat

import app.focus.FocusController
import app.input.KeyboardController

/** The chat input's keyboard: hiding it also clears the focus. */
object ChatKeyboard {
    @JvmStatic
    fun hideAndClearFocus(keyboard: KeyboardController, focus: FocusController) {
        keyboard.hide()
        focus.clearFocus()
    }
}
