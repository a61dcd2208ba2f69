package app.call

/**
 * A lazy list's content type of the item at an index of [items]: the lists that hand it ([kind] 4 and 5,
 * ThreadListContent's chats and contacts) give their items no content type, so it is null.
 */
class ItemKeyLambda(@JvmField val kind: Int, @JvmField val items: List<*>) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = null
}
