/*
 * Sets a boolean state according to a variant code, first reading a holder field chosen by the
 * same code; variant 5 clears the flag and every other value sets it.
 */
package app.story

import app.chat.AppActions
import app.chat.ChatMessageUtils
import app.chat.ListDefaults
import app.chat.handleBrush
import app.state2.MutableState
import x2.setValue

class FlagUpdateCoroutine(
    private val flag: MutableState<Boolean>,
    private val variant: Int
) {
    fun update() {
        // Touches the holder objects so they are initialized before the flag changes.
        when (variant) {
            // Values outside 3 to 7 read no holder here and fall through to setting true below.
            3 -> ChatMessageUtils.bubbleMaxWidth0
            4 -> ListDefaults.defaultItems0
            5 -> handleBrush
            6, 7 -> AppActions.pendingMap0
        }
        when (variant) {
            3 -> flag.setValue(true)
            4 -> flag.setValue(true)
            5 -> flag.setValue(false)
            6, 7 -> flag.setValue(true)
            else -> flag.setValue(true)
        }
    }
}
