// Stand-in: a document key (the document's path) under the name task.DispatchTask kind 1 reads.
package app.model

data class DocumentKey(@JvmField val path: String)
