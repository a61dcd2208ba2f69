/*
 * Reacts to each emitted index by saving the current scroll position for a channel and marking the
 * post at that index as read. The five flags must allow it and the index must point into items;
 * otherwise the emission returns with no state changed. The captured position is stored in memory
 * under key and, encoded, in settings, before the view model is told about the post.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import app.emoji.Post
import app.emoji.SettingsStore
import chat.ChatActions
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects list position updates for a channel, stores the resulting scroll position under [key]
 * and reports the post at the collected index to the [repository].
 */
class PositionCollector(
    @JvmField val active: MutableState<Boolean>,
    @JvmField val busy: MutableState<Boolean>,
    @JvmField val canSend: MutableState<Boolean>,
    @JvmField val loading: MutableState<Boolean>,
    @JvmField val blocked: MutableState<Boolean>,
    @JvmField val key: String,
    @JvmField val context: Context,
    @JvmField val repository: ChannelViewModel,
    @JvmField val items: MutableState<List<Post>>,
    @JvmField val lifecycle: v1.e0_2,
    @JvmField val selected: MutableState<Any>,
    @JvmField val cursor: MutableState<Any>,
    @JvmField val scroll: MutableState<Any>,
    @JvmField val pendingId: MutableState<String?>
) : FlowCollector<Triple<*, *, Int?>> {
    override suspend fun emit(value: Triple<*, *, Int?>) {
        val foundIndex = value.third
        if (!active.value || busy.value) return
        if (!canSend.value || loading.value || blocked.value) return
        if (foundIndex == null) return
        val item = items.value.getOrNull(foundIndex) ?: return
        // isAtEnd holds for the last index. With five items lastIndex is 4, so index 4 gives true
        // and index 3 gives false. An empty list never gets here because getOrNull returns null.
        val isAtEnd = foundIndex >= items.value.lastIndex
        val state = ChatActions.captureScrollPosition(lifecycle, selected, items, cursor, scroll, isAtEnd)
        ComponentRegistry.registeredItems[key] = state
        SettingsStore.saveChannelScrollPosition(context, key, ChatActions.encodeScrollPosition(state))
        repository.markPostRead(item.id, isAtEnd)
        // The pending id is reported only when it is set, together with the post found at the
        // index.
        pendingId.value?.let { repository.markPostSeen(it, item) }
    }
}
