// Stand-in: DataStore core's internal UnInitialized state under the readable name app.datastore.ConnectedState: the
// same class as l6.x0_2 (Kotlin callers only).
package app.datastore

typealias ConnectedState = l6.x0_2
