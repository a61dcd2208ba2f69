package app.story

/**
 * The per-index form of a lazy list's or grid's `items(list, key = selector)` (or `contentType = selector`): the
 * [selector] applied to the item at the index. Every kind does the same; the kind only tells the call sites apart.
 * A two-argument selector is `itemsIndexed`'s (index, item) form (ChannelLazyList's post key).
 */
class MultiActionCallback(
    @JvmField val kind: Int,
    @JvmField val selector: Function<*>,
    @JvmField val items: List<*>,
) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? =
        if (selector is Function1<*, *>) (selector as (Any?) -> Any?).invoke(items[index])
        else (selector as (Any?, Any?) -> Any?).invoke(index, items[index])
}
