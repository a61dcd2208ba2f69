/*
 * Applies a chosen message from a sheet and closes the sheet. When the message's fromUid equals
 * amountText, selectedState is cleared and the message and its text fill contactState and
 * nameState. Either way the sheet flag is set false and pendingState is cleared. Kind 0 hides the
 * sheet with setFlag, and any other kind uses setFlagValue.
 */
package app.chat

import app.chat.ChatMessageUtils.setFlag as setSheetFlag
import app.chat.ChatMessageUtils.setFlagValue

class SelectContactAction(
    private val contactTarget: ChatMessage,
    private val amountText: String,
    private val selectedState: x2.c1_2<Any?>,
    private val nameState: x2.c1_2<Any?>,
    private val contactState: x2.c1_2<Any?>,
    private val sheetVisibleState: x2.c1_2<Any?>,
    private val pendingState: x2.c1_2<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                if (contactTarget.fromUid == amountText) {
                    selectedState.value = null
                    nameState.value = contactTarget.text
                    contactState.value = contactTarget
                }
                setSheetFlag(sheetVisibleState, false)
                pendingState.value = null
            }
            else -> {
                if (contactTarget.fromUid == amountText) {
                    selectedState.value = null
                    nameState.value = contactTarget.text
                    contactState.value = contactTarget
                }
                setFlagValue(sheetVisibleState, false)
                pendingState.value = null
            }
        }
    }
}
