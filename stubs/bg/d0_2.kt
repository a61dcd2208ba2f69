// Stand-in: firebase-firestore's SQLiteRemoteDocumentCache under the minified name bg.d0_2 (not served here): d the
// index manager, J(parents, offset, limit, ...) getAll, G(key) get.
package bg

import com.google.firebase.firestore.model.ResourcePath

abstract class d0_2 {
    abstract val d: Any?

    abstract fun J(collections: List<ResourcePath>, offset: hf.b_2, limit: Int, filter: Any?, query: Any?, context: Any?): MutableMap<Any?, Any?>

    abstract fun G(key: hf.DocumentKey): hf.k_2
}
