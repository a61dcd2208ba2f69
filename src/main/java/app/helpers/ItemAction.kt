package app.helpers

/** An action on one item of a list. Kind 4 hands the item to [callback] (the gallery tile's remove). */
class ItemAction(private val kind: Int, private val callback: Function1<Any?, Unit>, private val item: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> callback.invoke(item)
            else -> throw IllegalStateException("ItemAction kind $kind")
        }
    }
}
