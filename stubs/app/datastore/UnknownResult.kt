// Stand-in: DataStore core's internal Final state under the readable name app.datastore.UnknownResult: the same
// class as l6.m0 (Kotlin callers only).
package app.datastore

typealias UnknownResult = l6.m0
