// Stand-in: DataStore core's internal State (internal in datastore-core) under the readable name
// app.datastore.ReadResult: the same sealed class as l6.v0_2 (Kotlin callers only).
package app.datastore

typealias ReadResult = l6.v0_2
