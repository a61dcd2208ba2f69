// Stand-in: firestore's local DocumentReference (a document key held for a target or batch id) under the minified
// name gf.RankedEntry, as ReferenceSet's two orders (app.collections.SortComparator kinds 3 and 4) read it: key
// (hf.DocumentKey) and index (targetOrBatchId).
package gf

class RankedEntry(@JvmField val key: hf.DocumentKey, @JvmField val index: Int)
