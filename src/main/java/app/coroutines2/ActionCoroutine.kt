package app.coroutines2

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.emoji.SettingsStore
import app.emoji.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body that callers launch as `ActionCoroutine(context, uid, ids, null, kind)`.
 * Kind 22 stores the merged set of archived chat ids for the user: the fast prefs copy first
 * (read by getArchivedChatIds), then the DataStore set (read by observeArchivedChats).
 */
fun ActionCoroutine(
    context: Context,
    uid: String,
    ids: Set<String>,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit {
    require(kind == 22) { "ActionCoroutine kind $kind" }
    return {
        val kept = ids.filter { it.isNotBlank() }.toSet()
        SettingsStore.saveArchivedChatIds(context, kept, uid)
        if (uid.isNotBlank()) {
            context.dataStore.edit { store -> store[SettingsStore.archivedChatsKey(uid)] = kept }
        }
    }
}
