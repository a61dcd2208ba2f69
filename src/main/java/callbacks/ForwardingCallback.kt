package callbacks

/**
 * A one-argument callback that hands its value on to the one it wraps (kind 17: the channel input bar's link
 * preview, whose tap hands the link on to the page's link opener).
 */
class ForwardingCallback(private val kind: Int, private val callback: Function1<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (callback as Function1<Any?, Any?>)(value)
    }
}
