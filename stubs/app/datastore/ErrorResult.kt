// Stand-in: DataStore core's internal ReadException state under the readable name app.datastore.ErrorResult: the
// same class as l6.p0_2, whose exception is the read error (Kotlin callers only).
package app.datastore

typealias ErrorResult = l6.p0_2
