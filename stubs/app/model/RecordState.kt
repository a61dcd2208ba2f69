// Stand-in: firebase-firestore's document as a filter reads it (model.Document, not served) under the names
// app.dispatch4.ValueMatchFilter imports: RecordState is a document of the in-process store, its `data` the
// document's fields (ObjectValue: get(path) is the field's value, null when the field is absent); SortKey is a
// field path (model.FieldPath) as the store's segments.
package app.model

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirestoreStore
import model.FieldValue

class RecordState(snapshot: DocumentSnapshot) {
    @JvmField val data = Fields(snapshot)
    /** The fields as a query's order reads them (the same as [data]). */
    val fields: Fields get() = data
    /** The document's place in the key order (its path; Firestore orders documents by key). */
    val order: String = snapshot.path

    class Fields(private val snapshot: DocumentSnapshot) {
        fun get(path: SortKey): FieldValue? =
            snapshot.valueAt(path.segments).takeUnless { it === FirestoreStore.Absent }?.let { FieldValue(it) }

        /** The field's value by path, as a query's order step reads it (the same as [get]). */
        fun fieldOf(path: SortKey): FieldValue? = get(path)
    }
}

class SortKey(@JvmField val segments: List<String>) {
    companion object {
        /** The document key's path (FieldPath.KEY_PATH, __name__): an order step on it orders by document key. */
        @JvmField val KEY = SortKey(listOf("__name__"))
    }
}
