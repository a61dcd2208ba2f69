// Stand-in: firebase-firestore's value types (not served here): FieldValue sentinels, SetOptions, Source,
// MetadataChanges, FieldPath, Blob, GeoPoint, FirebaseFirestoreException, ListenerRegistration, EventListener.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

open class FieldValue internal constructor(
    internal val kind: Kind,
    internal val operand: Any? = null,
    internal val elements: List<Any?> = emptyList(),
) {
    internal enum class Kind { DELETE, SERVER_TIMESTAMP, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    companion object {
        @JvmStatic fun delete(): FieldValue = FieldValue(Kind.DELETE)
        @JvmStatic fun serverTimestamp(): FieldValue = FieldValue(Kind.SERVER_TIMESTAMP)
        @JvmStatic fun increment(l: Long): FieldValue = FieldValue(Kind.INCREMENT, l)
        @JvmStatic fun increment(d: Double): FieldValue = FieldValue(Kind.INCREMENT, d)
        @JvmStatic fun arrayUnion(vararg elements: Any?): FieldValue = FieldValue(Kind.ARRAY_UNION, elements = elements.toList())
        @JvmStatic fun arrayRemove(vararg elements: Any?): FieldValue = FieldValue(Kind.ARRAY_REMOVE, elements = elements.toList())
    }
}

open class SetOptions internal constructor(internal val merge: Boolean, internal val fields: List<List<String>>?) {
    companion object {
        @JvmStatic fun merge(): SetOptions = SetOptions(true, null)
        @JvmStatic fun mergeFields(vararg fields: String): SetOptions = SetOptions(true, fields.map { FieldPath.split(it) })
        @JvmStatic fun mergeFields(fields: List<String>): SetOptions = SetOptions(true, fields.map { FieldPath.split(it) })
        @JvmStatic fun mergeFieldPaths(fields: List<FieldPath>): SetOptions = SetOptions(true, fields.map { it.segments })
    }
}

enum class Source { DEFAULT, SERVER, CACHE }

enum class MetadataChanges { EXCLUDE, INCLUDE }

class FieldPath private constructor(internal val segments: List<String>) {
    override fun equals(other: Any?) = other is FieldPath && other.segments == segments
    override fun hashCode() = segments.hashCode()
    override fun toString() = segments.joinToString(".")

    companion object {
        internal const val DOCUMENT_ID = "__name__"
        // No checks are made here, so no names or an empty name gives a path all the same, unlike
        // the SDK, which throws IllegalArgumentException for either.
        @JvmStatic fun of(vararg names: String) = FieldPath(names.toList())
        @JvmStatic fun documentId() = FieldPath(listOf(DOCUMENT_ID))
        internal fun split(path: String): List<String> = path.split('.')
    }
}

class Blob private constructor(private val bytes: ByteArray) : Comparable<Blob> {
    fun toBytes(): ByteArray = bytes.copyOf()
    override fun compareTo(other: Blob): Int {
        for (i in 0 until minOf(bytes.size, other.bytes.size)) {
            val c = (bytes[i].toInt() and 0xff).compareTo(other.bytes[i].toInt() and 0xff); if (c != 0) return c
        }
        return bytes.size.compareTo(other.bytes.size)
    }
    override fun equals(other: Any?) = other is Blob && other.bytes.contentEquals(bytes)
    override fun hashCode() = bytes.contentHashCode()

    companion object {
        @JvmStatic fun fromBytes(bytes: ByteArray) = Blob(bytes.copyOf())
    }
}

/**
 * Coordinates are not range-checked in this stub, unlike the SDK, which throws
 * IllegalArgumentException for a latitude outside [-90, 90] or a longitude outside [-180, 180].
 */
data class GeoPoint(val latitude: Double, val longitude: Double) : Comparable<GeoPoint> {
    override fun compareTo(other: GeoPoint) = compareValuesBy(this, other, { it.latitude }, { it.longitude })
}

open class FirebaseFirestoreException : FirebaseException {
    val code: Code

    constructor(message: String, code: Code) : super(message) { this.code = code }
    constructor(message: String, code: Code, cause: Throwable?) : super(message, cause ?: Exception(message)) { this.code = code }

    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE,
        DATA_LOSS, UNAUTHENTICATED;

        fun value() = ordinal

        companion object {
            @JvmStatic fun fromValue(value: Int) = entries.getOrElse(value) { UNKNOWN }
        }
    }
}

fun interface ListenerRegistration {
    fun remove()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
