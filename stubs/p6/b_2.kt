// Stand-in: DataStore's MutablePreferences (androidx.datastore.preferences.core.MutablePreferences, what an edit block
// receives) under the minified name p6.b_2 (Kotlin callers only); c(key) = get(key) (an extension: callers import
// p6.c).
package p6

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias b_2 = MutablePreferences

fun Preferences.c(key: Preferences.Key<*>): Any? = asMap()[key]
