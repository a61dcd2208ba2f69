// Stand-in: firebase-firestore's model internals (not served) under the readable package model: DocumentKey (the
// existing hf.DocumentKey, a document's path), DocumentName (the same key), Document (a stored document: key, version,
// whether it exists), Version (a snapshot version: its timestamp, in time order).
package model

import com.google.firebase.Timestamp

typealias DocumentKey = hf.DocumentKey

typealias DocumentName = DocumentKey

abstract class Document {
    abstract val key: DocumentKey
    abstract val version: Version
    abstract fun exists(): Boolean
}

class Version(@JvmField val timestamp: Timestamp) {
    fun compareWith(other: Version?): Int = timestamp.compareTo(other!!.timestamp)
}
