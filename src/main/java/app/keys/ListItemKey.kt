package app.keys

/**
 * The key of a lazy list or grid item by its index: the item itself, so that a row keeps its state while the
 * list around it changes. Kind 19 keys the option row, kind 20 the option grid (ChannelListLambda); both
 * read [list] alike.
 */
class ListItemKey(private val kind: Int, private val list: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = list[index] ?: index
}
