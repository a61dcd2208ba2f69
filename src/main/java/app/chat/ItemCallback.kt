package app.chat

/**
 * A tile's callback that names its item: the value it receives goes to [callback] with [item] first. Kinds 0 and 1
 * (the gallery tile's two taps) do the same.
 */
class ItemCallback(private val callback: Function2<Any?, Any?, Unit>, private val item: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> callback.invoke(item, value)
            else -> throw IllegalStateException("ItemCallback kind $kind")
        }
    }
}
