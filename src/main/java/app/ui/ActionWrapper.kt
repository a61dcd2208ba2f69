package app.ui

/** A zero-argument callback that runs [action] (MediaEditorContent2's kind 13: the selection bar's forward, the screen's action). */
class ActionWrapper(private val action: Function0<Unit>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
