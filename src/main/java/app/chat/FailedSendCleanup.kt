/*
 * Holds two state updates for the chat screen. FailedSendCleanup removes a failed item, keyed by
 * pendingItem.f(), from the pending map, the message list and the sending map, clears the active
 * message if it is that item, then shows a long Toast. FlagStateUpdate sets target from forceOff,
 * enabled and four other states.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import bare.X2 as x2
import bare.J3 as j3

class FailedSendCleanup(
    private val pendingMap: j3.y_2,
    private val pendingItem: cf.j_2,
    private val sendingMap: j3.v_2,
    private val context: Context,
    private val error: Throwable,
    private val messages: x2.c1_2,
    private val activeMessage: x2.c1_2,
    private val mode: Int
) {

    // Drops the failed message from local state and reports the error.
    fun run() {
        pendingMap.remove(pendingItem.f())
        val filterPredicate = { x: ChatMessage -> x.id != pendingItem.f() }
        // Builds a new filtered list instead of editing in place; every element must be a
        // ChatMessage or the cast throws.
        messages.value = (messages.value as List<*>).filter { filterPredicate(it as ChatMessage) }
        sendingMap.remove(pendingItem.f())

        val currentMessage = activeMessage.value as SelectedMessage?
        if (currentMessage?.id == pendingItem.f()) {
            activeMessage.value = null
        }

        // mode only picks the fallback text; a non-null error.message is shown unchanged whatever
        // the mode.
        val message = if (mode == 0) {
            error.message ?: "Message could not be sent"
        } else {
            error.message ?: "Secure message could not be sent"
        }

        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

class FlagStateUpdate(
    private val forceOff: x2.c1_2,
    private val target: x2.c1_2,
    private val enabled: x2.d3_2,
    private val items: x2.c1_2,
    private val otherState: x2.d3_2,
    private val pendingFlag: x2.c1_2,
    private val completedFlag: x2.c1_2
) {

    // Turns the target flag on only while nothing else is shown or pending.
    fun run() {
        if (forceOff.value as Boolean) {
            ChatStateHelpers.setFlag(target, false)
        } else if (enabled.value as Boolean) {
            // Example: items empty, otherState unset, pendingFlag true and completedFlag false
            // gives false; once completedFlag is true it gives true. If forceOff and enabled are
            // both false, target is left as it is.
            ChatStateHelpers.setFlag(
                target,
                !((items.value as List<*>).isNotEmpty() || ChatStateHelpers.isFlagSet(otherState)
                        || (pendingFlag.value as Boolean && !(completedFlag.value as Boolean)))
            )
        }
    }
}
