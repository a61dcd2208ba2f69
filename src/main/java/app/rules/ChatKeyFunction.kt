package app.rules

/**
 * A lazy list's key by index for items keyed by (index, item) (LazyListContentBuilder kinds 8 and 10: the
 * messages' [keyOf] gives a message's id): the key of [items]' entry at the index.
 */
class ChatKeyFunction(
    private val kind: Int,
    private val keyOf: Function2<*, *, *>,
    private val items: List<*>,
) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (keyOf as (Any?, Any?) -> Any).invoke(index, items[index])
}
