package app.ui

/** A zero-argument callback that runs [action] (MediaEditorContent2's kind 13: the selection bar's close). */
class ActionWrapper(private val action: Function0<Unit>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
