// Stand-in: the items app.collections.SortComparator's kinds 1 and 2 order, under the minified package g9 (their
// library is not known): ScoredItem by its entry's order, TimedItem by its time.
package g9

class ScoredItem(@JvmField val entry: Entry) {
    class Entry(@JvmField val order: Int)
}

class TimedItem(@JvmField val time: Long)
