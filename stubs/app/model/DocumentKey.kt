// Stand-in: a document key (the document's path) under the name task.DispatchTask kind 1 reads.
package app.model

data class DocumentKey(@JvmField val path: String) {
    companion object {
        /** The empty key set in path order (app.dispatch4.DispatchRunnable kind 0 adds the changed keys to it). */
        @JvmField val EMPTY_KEY_SET = collection.ImmutableSortedSet(emptyList(), compareBy { (it as DocumentKey).path })
    }
}
