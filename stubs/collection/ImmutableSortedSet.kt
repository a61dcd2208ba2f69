// Stand-in: firestore's ImmutableSortedSet (a persistent set in a comparator's order) under the name
// collection.ImmutableSortedSet, as app.dispatch5.TypedDelegate kind 29 (the ReferenceSet) uses it: insert/remove give
// a new set, iteratorFrom(x) iterates from the first element at or after x (an app.iterators.ChannelPostCache, the
// wrapped iterator its callers read).
package collection

import app.iterators.ChannelPostCache

class ImmutableSortedSet(elements: List<Any?>, @JvmField val comparator: Comparator<Any?>) : Iterable<Any?> {
    private val items: List<Any?> = elements.sortedWith(comparator)

    fun insert(element: Any?): ImmutableSortedSet =
        if (contains(element)) this else ImmutableSortedSet(items + listOf(element), comparator)

    fun remove(element: Any?): ImmutableSortedSet =
        ImmutableSortedSet(items.filter { comparator.compare(it, element) != 0 }, comparator)

    fun contains(element: Any?): Boolean = items.any { comparator.compare(it, element) == 0 }

    fun size(): Int = items.size

    fun iteratorFrom(start: Any?): ChannelPostCache =
        ChannelPostCache(items.filter { comparator.compare(it, start) >= 0 }.iterator())

    override fun iterator(): Iterator<Any?> = ChannelPostCache(items.iterator())
}
