// Stand-in: firebase-firestore's value helpers (not served) under the name values.FieldValues: a string value and
// the null value, as model.FieldValue.
package values

import model.FieldValue

object FieldValues {
    @JvmField val NULL_VALUE = FieldValue(null)
    @JvmStatic fun fromString(value: String?): FieldValue = FieldValue(value)
}
