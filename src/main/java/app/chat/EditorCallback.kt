package app.chat

/**
 * A callback that captures nothing (MediaEditorContent2 builds kinds 9 and 10 once and never again): it takes the
 * value it is handed and changes nothing.
 */
class EditorCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
