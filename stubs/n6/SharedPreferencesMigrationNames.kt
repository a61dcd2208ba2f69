// Stand-in: DataStore's SharedPreferencesMigration and SharedPreferencesView under the minified names n6.c_2 and
// n6.e_2, as the migrations loop (app.story.ChatTaskLambda kind 3) reads the migration's private parts: a(data) =
// shouldMigrate, b = its migrate function, e = its lazy SharedPreferences, f = its key set. c_2 wraps the real
// migration and reads them from it.
package n6

import android.content.SharedPreferences
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import app.reflect.LibraryPrivates

typealias e_2 = SharedPreferencesView

@Suppress("UNCHECKED_CAST")
class c_2<T>(@JvmField val real: SharedPreferencesMigration<T>) {
    suspend fun a(data: T): Any? = real.shouldMigrate(data)

    val b: suspend (SharedPreferencesView, T) -> T
        get() = LibraryPrivates.field(real, "migrate") as suspend (SharedPreferencesView, T) -> T

    val e: Lazy<SharedPreferences>
        get() = LibraryPrivates.field(real, "sharedPrefs\$delegate") as Lazy<SharedPreferences>

    val f: Set<String>?
        get() = LibraryPrivates.field(real, "keySet") as Set<String>?
}
