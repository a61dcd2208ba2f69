// Stand-in: firebase-firestore's model internals (not served) under the readable package model: DocumentKey (the
// existing hf.DocumentKey, a document's path), DocumentName (the same key), Document (a stored document: key, version,
// whether it exists, whether it is valid: found or known deleted), Version (a snapshot version: its timestamp, in
// time order); MutableDocument and ObjectValue as app.story.DispatchingCallback's local write reads them.
package model

import com.google.firebase.Timestamp

typealias DocumentKey = hf.DocumentKey

typealias DocumentName = DocumentKey

abstract class Document {
    abstract val key: DocumentKey
    abstract val version: Version
    abstract fun exists(): Boolean
    abstract fun isValidDocument(): Boolean
}

class Version(@JvmField val timestamp: Timestamp) {
    fun compareWith(other: Version?): Int = timestamp.compareTo(other!!.timestamp)

    companion object {
        /** SnapshotVersion.NONE: no version yet. */
        @JvmField val NONE = Version(Timestamp(0, 0))
    }
}

/** MutableDocument: a document as the local store holds it (valid when it exists or is known missing; its fields; the
 *  time it was read); overlay(mask) is the mutation that brings the stored copy to this local view (none when it has
 *  no local changes), Mutation.calculateOverlay. Abstract: nothing in the build makes one. */
abstract class MutableDocument {
    abstract val key: DocumentKey
    abstract val data: ObjectValue
    abstract fun isValidDocument(): Boolean
    abstract fun setReadTime(readTime: Version)
    abstract fun overlay(mask: mutation.FieldMask?): mutation.Mutation?
}

/** ObjectValue: a document's fields by dotted field path; buildProto() is the map value with its fields (getFieldsMap);
 *  extractFieldMask lists the paths of every leaf field. */
class ObjectValue {
    private val fields = LinkedHashMap<String, Any?>()

    fun get(fieldPath: String): Any? = fields[fieldPath]

    fun set(fieldPath: String, value: Any?) {
        fields[fieldPath] = value
    }

    fun buildProto(): MapValue = MapValue(LinkedHashMap(fields))

    class MapValue(private val fields: Map<String, Any?>) {
        fun getFieldsMap(): Map<String, Any?> = fields
    }

    companion object {
        @JvmStatic fun extractFieldMask(fields: Map<String, Any?>): mutation.FieldMask {
            val paths = LinkedHashSet<String>()
            fun walk(prefix: String, map: Map<*, *>) {
                for ((name, value) in map) {
                    val path = if (prefix.isEmpty()) name.toString() else "$prefix.$name"
                    if (value is Map<*, *> && value.isNotEmpty()) walk(path, value) else paths += path
                }
            }
            walk("", fields)
            return mutation.FieldMask(paths)
        }
    }
}
