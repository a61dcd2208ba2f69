// Stand-in: core-ktx's SharedPreferences editor outline under the readable name app.prefs.PrefsEditor: edit(mode,
// context, name) opens the named preferences file with that mode and starts an edit; callers apply it.
package app.prefs

import android.content.Context
import android.content.SharedPreferences

object PrefsEditor {
    @JvmStatic fun edit(mode: Int, context: Context, name: String): SharedPreferences.Editor =
        context.getSharedPreferences(name, mode).edit()
}
