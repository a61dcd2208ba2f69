// Stand-in: R8's outlined kotlin.comparisons.compareBy comparator under the readable name util.SelectorComparator:
// the rows in the order of the key [selector] gives them ([kind] is R8's class number, no behaviour of its own).
package util

class SelectorComparator<T>(private val selector: (T) -> Comparable<*>?, private val kind: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValuesBy(a, b, selector)
}
