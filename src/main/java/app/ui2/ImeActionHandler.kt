/*
 * Maps an IME action code to a keyboard callback, falling back to a focus move or the input
 * session. keyboardActions and focusManager are lateinit and must be assigned before
 * performImeAction runs. A callback that exists wins and returns true. Otherwise codes 6 and 5
 * move focus, code 7 performs the session action when a session exists, and anything else returns
 * false. Codes outside 0 to 7 throw IllegalStateException.
 */
package app.ui2

import app.focus.FocusHandle
import app.focus.FocusHandleImpl
import app.platform.ActionCallback
import app.platform.ActionCallbackImpl

/**
 * inputSession may be null; code 7 with no onDone then returns false.
 */
class ImeActionHandler constructor(val inputSession: ActionCallback?) {
    lateinit var keyboardActions: KeyboardActionSet
    lateinit var focusManager: FocusHandle

    /**
     * Returns true only when a callback, a focus move or the session handled the action.
     */
    fun performImeAction(imeAction: Int): Boolean {
        val function1: ((ImeActionHandler) -> Unit)?
        if (imeAction == 7) {
            function1 = keyboardActions.onDone
        } else if (imeAction == 2) {
            function1 = keyboardActions.onGo
        } else if (imeAction == 6) {
            // Reading the property still fails if it was never set.
            val keyboardActions3: KeyboardActionSet = keyboardActions
            function1 = null
        } else if (imeAction == 5) {
            val keyboardActions4: KeyboardActionSet = keyboardActions
            function1 = null
        } else if (imeAction == 3) {
            val keyboardActions5: KeyboardActionSet = keyboardActions
            function1 = null
        } else if (imeAction == 4) {
            function1 = keyboardActions.onSend
        } else {
            if (imeAction != 1) {
                if (imeAction != 0) throw IllegalStateException("invalid ImeAction")
            }
            function1 = null
        }
        if (function1 != null) {
            function1.invoke(this)
            return true
        }
        // Codes 6 and 5 never get a callback above, so they always reach these focus moves.
        if (imeAction == 6) {
            (focusManager as FocusHandleImpl).moveFocus(1, true)
            return true
        }
        if (imeAction == 5) {
            (focusManager as FocusHandleImpl).moveFocus(2, true)
            return true
        }
        if (imeAction == 7 && inputSession != null) {
            (inputSession as ActionCallbackImpl).perform()
            return true
        }
        return false
    }
}
