package app.editor

/** Clears [state] (MediaEditorContent2's kind 28: the answered message, when the reply banner is closed). */
class ClearStateAction(state: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST") private val state = state as x2.c1_2<Any?>
    override fun invoke() {
        state.value = null
    }
}
