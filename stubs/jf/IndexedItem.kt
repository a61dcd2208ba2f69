// Stand-in: the item app.collections.SortComparator's kind 7 orders by index, under the minified package jf (its
// library is not known).
package jf

class IndexedItem(@JvmField val index: Int)
