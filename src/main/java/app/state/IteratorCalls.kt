package app.state

/** The tokens StateIterator hands to its base's s(): each is the iterator operation it names, run on the target. */
object IteratorCalls {
    @JvmField val hasNextCall: (Any?) -> Any? = { (it as Iterator<*>).hasNext() }
    @JvmField val nextCall: (Any?) -> Any? = { (it as Iterator<*>).next() }
    @JvmField val removeCall: (Any?) -> Any? = { (it as MutableIterator<*>).remove() }
}
