package callbacks

/**
 * A click that hands on to a one-argument callback (kind 9: the channel settings' notifications button); a click has
 * no value of its own, so the callback gets Unit.
 */
class CallbackAdapter(private val kind: Int, private val callback: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as Function1<Any?, Any?>)(Unit)
    }
}
