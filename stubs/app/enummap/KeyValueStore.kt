// Stand-in: DataStore's MutablePreferences (androidx.datastore.preferences.core, what an edit block receives) under
// the readable name app.enummap.KeyValueStore; put(key, value) = set (an extension: callers import app.enummap.put).
package app.enummap

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias KeyValueStore = MutablePreferences

@Suppress("UNCHECKED_CAST")
fun MutablePreferences.put(key: Preferences.Key<*>, value: Any?) {
    set(key as Preferences.Key<Any?>, value)
}
