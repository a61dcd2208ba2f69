// Stand-in: compose-ui's SortedSet (a TreeSet; internal there) under the minified name l4.e2_2, the set
// DepthSortedSet keeps its nodes in (made with l4.o_2.a, the DepthComparator).
package l4

import java.util.TreeSet

@Suppress("UNCHECKED_CAST")
class e2_2(comparator: Comparator<*>) : TreeSet<Any?>(comparator as Comparator<Any?>)
