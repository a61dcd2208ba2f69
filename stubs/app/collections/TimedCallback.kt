// Stand-in: the entry app.collections.SortComparator's kind 0 orders by its key (a time), under the name
// app.collections.Callback2 (its library is not known).
package app.collections

class Callback2(@JvmField val key: Long)
