// Stand-in: firestore's local DocumentReference (a document key held for a target or batch id) under the minified
// name gf.RankedEntry, as ReferenceSet's two orders (app.collections.SortComparator kinds 3 and 4) read it: key
// (hf.DocumentKey) and index (targetOrBatchId); app.dispatch5.TypedDelegate kind 29 (the ReferenceSet) names it
// local.EntryKey.
package gf

class RankedEntry(@JvmField val key: hf.DocumentKey, @JvmField val index: Int) {
    /** The target or batch id (app.dispatch5.TypedDelegate kind 29 reads it as id). */
    val id: Int get() = index

    companion object {
        /** ReferenceSet's two orders: by key then id, by id then key. */
        @JvmField val byKey: Comparator<Any?> = app.collections.SortComparator(3)
        @JvmField val byId: Comparator<Any?> = app.collections.SortComparator(4)
    }
}
