package app.ui2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.emoji.SettingsStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * An R8-merged collector; [kind] 1 is app.emoji.ContextFlow's: each DataStore snapshot becomes the archived chat ids
 * of user [name] stored under [key] (blank ids dropped), or the fast prefs' copy while that set is empty, as
 * SettingsStore.observeArchivedChats maps them. No other kind is constructed.
 */
class FlowCollector2(
    private val kind: Int,
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val context: Context,
    private val name: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        require(kind == 1) { "FlowCollector2 kind $kind" }
        @Suppress("UNCHECKED_CAST")
        val ids = ((value as Preferences)[key] as Set<String>?).orEmpty().filter { it.isNotBlank() }.toSet()
        collector.emit(ids.ifEmpty { SettingsStore.readArchivedChatIds(context, name) })
    }
}
