package app.storeactions

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

/**
 * A DataStore edit that stores [value] under [key] (Callback2's cases 4 and 22: kinds 7 and 5), built with a
 * completion slot (unused: the edit gets its continuation when it runs).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class StoreWriteAction(
    private val key: Preferences.Key<*>,
    private val value: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key as Preferences.Key<Any?>] = value
    }
}
