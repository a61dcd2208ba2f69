// Stand-in: DataStore core's internal Data state under the readable name app.datastore.ValueResult: the same class
// as l6.d_2, whose value is the data read (Kotlin callers only; the type argument is the callers').
package app.datastore

typealias ValueResult<T> = l6.d_2
