// Stand-in: firebase-firestore's model internals (not served) under the readable package model: DocumentKey (a
// document's path; EMPTY the empty path), DocumentName (the same key), Document (a stored document: key, version,
// whether it exists), Version (a snapshot version: its timestamp, in time order).
package model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.model.ResourcePath

class DocumentKey(@JvmField val path: ResourcePath) {
    override fun equals(other: Any?) = other is DocumentKey && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = path.toString()

    companion object {
        @JvmField val EMPTY = DocumentKey(ResourcePath(emptyList()))
    }
}

typealias DocumentName = DocumentKey

abstract class Document {
    abstract val key: DocumentKey
    abstract val version: Version
    abstract fun exists(): Boolean
}

class Version(@JvmField val timestamp: Timestamp) {
    fun compareWith(other: Version?): Int = timestamp.compareTo(other!!.timestamp)
}
