/*
 * Saves a channel's scroll position and read markers once its post list has content. It runs the
 * shared badge update and captures the position. It stores that position in memory and in settings
 * under key. It then marks the last post read and, when a user value exists, seen.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.emoji.Post
import app.emoji.SettingsStore
import i5.c_2
import v1.e0_2
import app.channel3.ChannelViewModel
import kotlin.collections.lastOrNull
import chat.ChatActions as PositionActions

class ChatPositionSaver(
    private val viewModel: ChannelViewModel,
    private val messagesState: MutableState<List<Post>>,
    private val store: c_2,
    private val repository: e0_2,
    private val threshold: Float,
    private val draftState: MutableState<Any?>,
    private val flagState: State<Boolean>,
    private val selectedState: MutableState<Any?>,
    private val positionState: MutableState<Any?>,
    private val scrollState: MutableState<Any?>,
    private val listState: MutableState<Any?>,
    private val pinState: MutableState<Any?>,
    private val key: String,
    private val context: Context,
    private val valueState: MutableState<String?>
) {
    suspend fun run() {
        // This is true for an empty list, and an empty list skips all work below.
        val isNotEmpty = messagesState.value.isEmpty()

        if (isNotEmpty) {
            return
        }

        ChatUtils2.updateBadges(
            store,
            repository,
            messagesState,
            threshold,
            draftState,
            flagState,
            selectedState,
            positionState,
            scrollState,
            listState,
            pinState,
            true
        )

        // The list is read again after updateBadges, which receives the same state; if it is empty
        // by then, only the pending scroll is reset.
        val last = messagesState.value.lastOrNull()
        val shouldUpdate = viewModel
        if (last != null) {
            val pos = PositionActions.captureScrollPosition(
                repository,
                selectedState,
                messagesState,
                listState,
                positionState,
                true
            )

            // The in-memory entry and the persisted one come from the same captured position, so
            // both hold the same value under key.
            val updater = ComponentRegistry.registeredItems

            updater.put(key, pos)

            val encoded = PositionActions.encodeScrollPosition(pos)
            SettingsStore.saveChannelScrollPosition(context, key, encoded)

            // The last post is marked read before the user check, so this happens whether or not a
            // user value exists.
            shouldUpdate.markPostRead(last.id, true)

            val user = valueState.value
            // pendingScrollState is reset to 0 only when there is no user value or no last post;
            // after markPostSeen it is left unchanged.
            if (user != null) {
                shouldUpdate.markPostSeen(user, last)
            } else {
                shouldUpdate.pendingScrollState.value = 0
            }
        } else {
            shouldUpdate.pendingScrollState.value = 0
        }
    }
}
