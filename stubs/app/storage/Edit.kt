// Stand-in: datastore-preferences' DataStore<Preferences>.edit under the readable name app.storage.edit, called
// as edit(store, block); the block is lowered code's suspend lambda over the MutablePreferences, handed on as is.
package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit as storeEdit

@Suppress("UNCHECKED_CAST")
suspend fun edit(store: DataStore<Preferences>, transform: Any): Preferences =
    store.storeEdit(transform as suspend (MutablePreferences) -> Unit)

/** edit(store, block) under the holder name StoreEdits (app.story.BackgroundTasks' turnOffPasscode). */
object StoreEdits {
    @JvmStatic suspend fun edit(store: DataStore<Preferences>, transform: Any): Preferences = app.storage.edit(store, transform)
}
