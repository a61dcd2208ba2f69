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

    class Fields(private val snapshot: DocumentSnapshot) {
        fun get(path: SortKey): FieldValue? =
            snapshot.valueAt(path.segments).takeUnless { it === FirestoreStore.Absent }?.let { FieldValue(it) }
    }
}

class SortKey(@JvmField val segments: List<String>)
