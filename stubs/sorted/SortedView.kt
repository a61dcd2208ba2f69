// Stand-in: firebase-database-collection's ImmutableSortedMap (not served) under the readable name sorted.SortedView:
// lookup(key) = get(key).
package sorted

abstract class SortedView {
    abstract fun lookup(key: Any?): Any?
}
