package app.chat

/**
 * A call-history row's tap (ListItemLambda3): hands the row's [item] to [callback]; mode 0 is the row itself,
 * 1 its call button, 2 its video button (the callbacks differ, the hand-over does not).
 */
class CallbackInvoker(
    @JvmField val callback: Function1<Any?, Any?>?,
    @JvmField val item: Any?,
    @JvmField val mode: Int,
) : () -> Unit {
    constructor(item: RecentCallItem, callback: Function1<Any?, Any?>?) : this(callback, item, 0)

    override fun invoke() {
        callback?.invoke(item)
    }
}
