package callbacks

/**
 * A no-argument callback of the lowered home, remembered around the one it wraps: kind 7 is the
 * action bar's back, kind 8 its refresh; both run the wrapped callback.
 */
class WrappedAction(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
