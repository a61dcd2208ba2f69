// Stand-in: firebase-firestore's ResourcePath (not served): a document or collection path as its segments;
// canonicalString() joins them with "/", as the pipeline's source stages (stages.*) give their paths.
package com.google.firebase.firestore.model

class ResourcePath(val segments: List<String>) {
    fun canonicalString(): String = segments.joinToString("/")

    /** append(segment), under its minified name */
    fun c(segment: String): ResourcePath = ResourcePath(segments + segment)

    override fun equals(other: Any?) = other is ResourcePath && other.segments == segments
    override fun hashCode() = segments.hashCode()
    override fun toString() = canonicalString()

    companion object {
        /** The path of a "/"-separated string. */
        @JvmStatic fun fromString(path: String) = ResourcePath(path.split('/').filter { it.isNotEmpty() })
    }
}
