// Stand-in: an iterator over a source iterator under the name task.DispatchTask kind 1 reads (its source field).
package app.iterators

class ChannelPostCache(@JvmField val source: Iterator<*>) : Iterator<Any?> {
    override fun hasNext(): Boolean = source.hasNext()

    override fun next(): Any? = source.next()

    /** The source, as app.dispatch5.TypedDelegate kind 29 reads it (ImmutableSortedSet's wrapped iterator). */
    val iterator: Iterator<*> get() = source
}
