// Stand-in: DataStore's Preferences.Key under the minified name p6.d_2, of any value type (callers name it without
// type arguments; Kotlin callers only).
package p6

typealias d_2 = androidx.datastore.preferences.core.Preferences.Key<*>
