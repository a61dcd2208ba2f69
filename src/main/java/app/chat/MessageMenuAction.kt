/*
 * Handles a menu choice for a chat message and ignores its String argument. For the user's own
 * message it toggles that message's selection in editState. Otherwise it turns off dialogState,
 * clears selectedState and records the message's avatar bounds and id. Mode 0 and the other modes
 * call different ChatMessageUtils helpers with the same arguments.
 */
package app.chat

import androidx.compose.runtime.MutableState
import j3.PendingMap
import app.geometry.Rect2

class MessageMenuAction(
    private val isOwnMessage: Boolean,
    private val message: ChatMessage2,
    private val avatars: PendingMap,
    private val editState: MutableState<Any?>,
    private val dialogState: MutableState<Boolean>,
    private val selectedState: MutableState<Any?>,
    private val selectedAvatar: MutableState<Rect2?>,
    private val selectedKey: MutableState<String?>,
    private val mode: Int
) : (String) -> Unit {

    override fun invoke(it: String): Unit {
        when (mode) {
            0 -> {
                if (isOwnMessage) {
                    ChatMessageUtils.toggleSelection(editState, message)
                } else {
                    ChatMessageUtils.setFlag(dialogState, false)
                    selectedState.value = null
                    // A null lookup stores null. A value that is not a Rect2 would throw
                    // ClassCastException at this cast.
                    selectedAvatar.value = avatars[message.id] as Rect2?
                    selectedKey.value = message.id
                }
            }

            else -> {
                if (isOwnMessage) {
                    ChatMessageUtils.toggleSelection2(editState, message)
                } else {
                    ChatMessageUtils.setFlagValue(dialogState, false)
                    selectedState.value = null
                    selectedAvatar.value = avatars[message.id] as Rect2?
                    selectedKey.value = message.id
                }
            }
        }
    }
}
