// Stand-in: firebase-firestore's mutation internals (not served) under the readable package mutation: a batch (its
// id, mutations and the keys they touch), a mutation (its key; applyResult applies the server's result to a document)
// and a mutation result (its transform results). Nothing in the build makes one: the store is in process.
package mutation

abstract class MutationBatch {
    abstract val batchId: Int
    abstract val mutations: List<Mutation>
    abstract fun keys(): Set<Any?>
}

abstract class Mutation {
    abstract val key: model.DocumentKey
    abstract fun applyResult(document: model.Document, result: MutationResult?)
}

abstract class MutationResult {
    abstract val transformResults: List<Any?>
}
