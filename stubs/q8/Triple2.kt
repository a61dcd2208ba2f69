// Stand-in: the entry app.collections.SortComparator's kind 16 orders with a ComparisonChain, under the minified
// package q8 (its library is not known): primary and secondary longs, then a comparable tertiary.
package q8

class Triple2(
    @JvmField val primary: Long,
    @JvmField val secondary: Long,
    @JvmField val tertiary: Comparable<*>,
)
