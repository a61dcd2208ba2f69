// The object form of app/emoji/UserPrefs.kt (its `Context.dataStore` delegate, the "user_prefs" Preferences
// DataStore), as Kotlin callers write it: UserPrefs.getDataStore2(context). Hands on to that same delegate
// (one DataStore per file per process); preferencesFlow() is its data flow.
package app.emoji

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

object UserPrefs {
    @JvmStatic fun getDataStore2(context: Context): Store = Store(context.dataStore)

    class Store(@JvmField val real: DataStore<Preferences>) : DataStore<Preferences> by real {
        fun preferencesFlow(): Flow<Preferences> = real.data

        /** The same flow, as app.settings.SubscriptionHolder's readers call it. */
        fun data(): Flow<Preferences> = real.data
    }
}
