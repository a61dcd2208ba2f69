// Stand-in: firebase-firestore's document value (the proto Value, not served) under the name model.FieldValue
// that the pipeline's expression functions use: the plain value the in-process store keeps (a String, Long, Double,
// Boolean, List, Map ... or null for the null value).
package model

class FieldValue(@JvmField val value: Any?) {
    override fun equals(other: Any?) = other is FieldValue && other.value == value
    override fun hashCode() = value?.hashCode() ?: 0
    override fun toString() = value.toString()
}
