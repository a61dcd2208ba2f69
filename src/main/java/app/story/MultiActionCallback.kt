package app.story

/**
 * The per-index form of a lazy list's or grid's `items(list, key = selector)` (or `contentType = selector`): the
 * [selector] applied to the item at the index. Every kind does the same; the kind only tells the call sites apart.
 */
class MultiActionCallback(
    @JvmField val kind: Int,
    @JvmField val selector: Function1<*, *>,
    @JvmField val items: List<*>,
) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? = (selector as (Any?) -> Any?).invoke(items[index])
}
