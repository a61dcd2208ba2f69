// Stand-in: the entry app.collections.SortComparator's kinds 12 and 13 order, under the minified package l9 (its
// library is not known): by rank (or score) descending, then label, then key.
package l9

class Scored2(
    @JvmField val rank: Int,
    @JvmField val score: Int,
    @JvmField val label: String,
    @JvmField val key: String,
)
