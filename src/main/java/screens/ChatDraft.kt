package screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.emoji.SettingsStore
import input.InputState
import kotlinx.coroutines.flow.FlowCollector
import session.SessionHandle

/** One reading of a chat's input: its text, and the state it is tied to (a change of either is a change). */
data class DraftInput(val text: String, val source: Any?)

fun snapshotInput(input: InputState, source: MutableState<*>): DraftInput = DraftInput(input.text.toString(), source.value)

/**
 * Saves each settled draft of chat [chatId] for [viewerUid] (SettingsStore's chat drafts; a blank
 * one removes it) while the session is still the signed-in one, and shows it in [target].
 */
class DraftCollector(
    private val context: Context,
    private val viewerUid: String,
    private val chatId: String,
    private val session: SessionHandle,
    private val target: MutableState<*>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (!session.isCurrent) return
        SettingsStore.saveChannelDraft(context, viewerUid, chatId, value)
        @Suppress("UNCHECKED_CAST")
        (target as MutableState<Any?>).value = value
    }
}
