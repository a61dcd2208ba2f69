/*
 * A function reference that leaves saved-message editing: when a message is being edited, it calls
 * setBoolState on editingFlag with true, then clears the edited message and empties the draft.
 */
package app.chat

import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class CancelEditingSavedMessage(
    val editingMessage: x2.c1_2<CandidateOption?>,
    val editingFlag: x2.c1_2<Boolean>,
    val draftText: x2.c1_2<String>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "cancelEditingSavedMessage",
    "SavedMessagesScreen\$cancelEditingSavedMessage(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
    0
), Function0<Unit> {
    override fun invoke() {
        // With no message being edited the call changes nothing, so calling it again after the
        // first time has no effect.
        if (editingMessage.value != null) {
            ImageUtils2.setBoolState(editingFlag, true)
            editingMessage.value = null
            draftText.value = ""
        }
    }
}
