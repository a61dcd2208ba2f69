// Stand-in: the holder app.collections.SortComparator's kind 23 orders by weight, larger first.
package g7

class Holder3(@JvmField val weight: Int)
