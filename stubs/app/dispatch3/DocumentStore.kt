// Stand-in: firebase-firestore's RemoteDocumentCache (not served) under the name app.dispatch3.DocumentStore that
// TaskDispatcher reads from the local documents view: readAll(keys) = getAll(keys).
package app.dispatch3

abstract class DocumentStore {
    abstract fun readAll(keys: Set<Any?>): Any?
}
