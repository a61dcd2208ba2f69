// Stand-in: firebase-firestore's local persistence (not served; the store here is in process) under the readable
// package persistence, as app.story.DispatchingCallback's local write (LocalStore.writeLocally) names it: LocalStore =
// local.LocalCache, SqlDatabase = local.Persistence (SQLitePersistence), IndexManager = gf.q_2 (SQLiteIndexManager),
// RemoteSerializer = transaction.RemoteSerializer; OverlayedDocument (a local view and the fields its overlay
// changed) and WriteResult (LocalWriteResult: the batch id and the changed documents) are written here.
package persistence

typealias LocalStore = local.LocalCache

typealias SqlDatabase = local.Persistence

typealias IndexManager = gf.q_2

typealias RemoteSerializer = transaction.RemoteSerializer

class OverlayedDocument(@JvmField val document: model.MutableDocument, @JvmField val mutatedFields: mutation.FieldMask?)

class WriteResult private constructor(@JvmField val batchId: Int, @JvmField val changes: Map<Any?, model.MutableDocument>) {
    companion object {
        /** The result of a local write: each key's local view. */
        @JvmStatic fun create(batchId: Int, views: Map<Any?, Any?>): WriteResult =
            WriteResult(batchId, views.mapValues { (it.value as OverlayedDocument).document })
    }
}
