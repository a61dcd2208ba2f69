// Stand-in: firebase-firestore's FieldFilter and its Operator (not served) under the names that its InFilter
// (app.dispatch4.ValueMatchFilter) extends and takes: a field path and a value; matches(doc) says whether a document
// of the in-process store passes. The store's "in" filter on a field is a ValueMatchFilter (References.kt).
package app.dispatch4

import app.model.RecordState
import app.model.SortKey
import model.FieldValue

abstract class PeerObserver(@JvmField val fieldPath: SortKey, operator: FilterOperator, @JvmField val query: FieldValue) {
    abstract fun matches(s: RecordState): Boolean
}

enum class FilterOperator { IN }
