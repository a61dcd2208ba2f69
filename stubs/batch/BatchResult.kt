// Stand-in: firebase-firestore's MutationBatchResult (not served) under the readable name batch.BatchResult: the
// acknowledged batch, its commit version, the per-mutation results, the stream token and the documents' versions.
package batch

abstract class BatchResult {
    abstract val batch: Any?
    abstract val commitVersion: Any?
    abstract val results: Any?
    abstract val streamToken: Any?
    abstract val versions: Any?
}
