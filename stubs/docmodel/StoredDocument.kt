// Stand-in: firebase-firestore's model Document (not served) under the readable name docmodel.StoredDocument: a
// stored document's key (its path in the in-process store) and data, as a view snapshot holds it.
package docmodel

data class StoredDocument(val key: String, val data: Map<String, Any?>)
