package app.state

/**
 * The chat input's two-state callbacks, [editing] being the message under edit (MediaEditorContent2):
 * kind 16 ends the edit (no message, an empty draft in [other]); kind 17 opens or closes the emoji and sticker panel
 * ([other] its flag).
 */
class StateAction(editing: x2.c1_2<*>, other: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST") private val editing = editing as x2.c1_2<Any?>
    @Suppress("UNCHECKED_CAST") private val other = other as x2.c1_2<Any?>
    override fun invoke() {
        when (kind) {
            16 -> {
                editing.value = null
                other.value = ""
            }
            else -> other.value = other.value != true
        }
    }
}
