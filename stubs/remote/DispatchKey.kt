// Stand-in: firebase-firestore's RemoteSerializer (not served) under the readable name remote.DispatchKey: only
// the database it serializes for, which app.firestore.QueryPipeline reads.
package remote

class DispatchKey(@JvmField val databaseId: docmodel.DatabaseIdentity?)
