// Stand-in: DataStore's MutablePreferences (androidx.datastore.preferences.core, what an edit block receives) under
// the readable name app.enummap.KeyValueStore; put(key, value) = set (an extension: callers import app.enummap.put).
// PreferenceKey is its key, Preferences.Key, as lowered code names it without a type argument.
package app.enummap

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias KeyValueStore = MutablePreferences

@Suppress("UNCHECKED_CAST")
fun MutablePreferences.put(key: Preferences.Key<*>, value: Any?) {
    set(key as Preferences.Key<Any?>, value)
}

typealias PreferenceKey = Preferences.Key<Any?>
