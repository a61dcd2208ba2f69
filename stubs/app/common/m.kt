// Stand-in: datastore-preferences' DataStore<Preferences>.edit under the minified name app.common.m; the edit block
// is lowered code's suspend lambda (a Function2 of the MutablePreferences and the continuation), handed on as is.
package app.common

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.m(transform: Any): Preferences = edit(transform as suspend (MutablePreferences) -> Unit)
