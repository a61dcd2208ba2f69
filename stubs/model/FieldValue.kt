// Stand-in: firebase-firestore's document value (the proto Value, not served) under the name model.FieldValue
// that the pipeline's expression functions use: the plain value the in-process store keeps (a String, Long, Double,
// Boolean, List, Map ... or null for the null value). typeCode() is the proto's value-type case as R8 stores the
// enum (declaration ordinal + 1: null 1, boolean 2, integer 3, double 4, timestamp 5, string 6, bytes 7,
// reference 8, geo point 9, array 10, map 11); listValue().items() (or getArrayValue().items()) are an array's
// elements, stringValue() a string.
package model

class FieldValue(@JvmField val value: Any?) {
    fun typeCode(): Int = when (value) {
        null -> 1
        is Boolean -> 2
        is Long, is Int, is Short, is Byte -> 3
        is Number -> 4
        is com.google.firebase.Timestamp, is java.util.Date -> 5
        is String -> 6
        is com.google.firebase.firestore.Blob, is ByteArray -> 7
        is com.google.firebase.firestore.DocumentReference -> 8
        is com.google.firebase.firestore.GeoPoint -> 9
        is List<*> -> 10
        else -> 11
    }

    fun listValue(): ListValue = ListValue(value as List<*>)
    fun getArrayValue(): ListValue = listValue()

    fun stringValue(): String = value as String

    /** An array value's elements. */
    class ListValue(private val values: List<*>) {
        fun items(): List<FieldValue> = values.map { FieldValue(it) }
    }

    override fun equals(other: Any?) = other is FieldValue && other.value == value
    override fun hashCode() = value?.hashCode() ?: 0
    override fun toString() = value.toString()
}
