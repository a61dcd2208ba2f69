// Stand-in: the holders app.collections.SortComparator's kinds 18 and 19 order, under the minified package x1:
// Holder1 by priority (descending), Holder0 by index.
package x1

class Holder1(@JvmField val priority: Int)

class Holder0(@JvmField val index: Int)
