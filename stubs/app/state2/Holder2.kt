// Stand-in: the holder app.collections.SortComparator's kind 20 orders by its order.
package app.state2

class Holder2(@JvmField val order: Int)
