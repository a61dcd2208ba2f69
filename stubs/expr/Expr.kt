// Stand-in: firebase-firestore's pipeline evaluation input and value helpers (not served) under the names package
// expr uses: RecordState is the document a pipeline function is evaluated on (a document of the in-process store),
// MessageComparators.compare the store's value order, MessageMatchers.matches its strict equality (same type and
// value); MessageMatchers.contains whether an array value holds a value by that equality.
package expr

import com.google.firebase.firestore.FirestoreStore
import model.FieldValue

typealias RecordState = com.google.firebase.firestore.DocumentSnapshot

object MessageComparators {
    @JvmStatic fun compare(left: FieldValue, right: FieldValue): Int = FirestoreStore.compareValues(left.value, right.value)
}

object MessageMatchers {
    @JvmStatic fun matches(left: FieldValue, right: FieldValue): Boolean = FirestoreStore.valuesEqual(left.value, right.value)
    @JvmStatic fun contains(array: FieldValue.ListValue, value: FieldValue): Boolean = array.items().any { matches(it, value) }
    /** Firestore's value order (Values.compare): by type, then within the type; an absent field first. */
    @JvmStatic fun compare(left: FieldValue?, right: FieldValue?): Int = FirestoreStore.compareValues(left?.value, right?.value)
}
