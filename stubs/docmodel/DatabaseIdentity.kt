// Stand-in: firebase-firestore's DatabaseId (not served) under the readable name docmodel.DatabaseIdentity: a
// project and a database, equal when both are; app.firestore.QueryPipeline compares pipelines by it.
package docmodel

data class DatabaseIdentity(val projectId: String, val databaseId: String)
