package app.chat

/**
 * The selection bar's reply, offered for exactly one picked message (MediaEditorContent2, kind 1): that message
 * becomes the one answered ([replyState]), an edit in progress ends ([editingState] none, [draftState] empty) and
 * the picked message ([pickedState]) is let go.
 */
class SelectMediaAction(
    private val selected: x2.d3_2<List<*>>,
    private val editingState: x2.c1_2<ChatMessage?>,
    private val draftState: x2.c1_2<String?>,
    private val replyState: x2.c1_2<ChatMessage?>,
    private val pickedState: x2.c1_2<ChatMessage?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val message = selected.value.singleOrNull() as? ChatMessage ?: return
        editingState.value = null
        draftState.value = ""
        replyState.value = message
        pickedState.value = null
    }
}
