package app.actions

/** A click that runs [callback] when there is one (ChatWallpaperContent's row, kind 19); [kind] tells the call sites apart. */
class CallbackAction(private val callback: (() -> Unit)?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
