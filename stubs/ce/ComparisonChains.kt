// Stand-in: Guava's ComparisonChain under the readable names ce.CompareChain (START = ComparisonChain.start()) and
// ce.ChainStart (withResult(r) = a chain whose result so far has r's sign), with compareLongs = compare(long, long)
// and compareUsing = compare(left, right, comparator) (extensions: callers import ce.compareLongs, ce.compareUsing);
// ce.ValueOrder is Guava's Ordering (app.collections.SortComparator's kinds 16, 25, 27).
package ce

import com.google.common.collect.ComparisonChain
import com.google.common.collect.Ordering

typealias ValueOrder = Ordering<Any?>

object CompareChain {
    @JvmField val START: ComparisonChain = ComparisonChain.start()
}

object ChainStart {
    @JvmStatic fun withResult(result: Int): ComparisonChain = ComparisonChain.start().compare(result, 0)
}

fun ComparisonChain.compareLongs(left: Long, right: Long): ComparisonChain = compare(left, right)

fun <T> ComparisonChain.compareUsing(left: T, right: T, comparator: Comparator<in T>): ComparisonChain =
    compare(left, right, comparator)
