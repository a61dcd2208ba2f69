/*
 * One item-content class serves two lazy lists, and its constructor fields take different meanings
 * depending on `mode`. The picker constructor passes 0 with the items, selection, onSelect, scope
 * and list state. The chat constructor passes 1 with the threads, title and avatar functions, the
 * viewer id and two open callbacks. invoke(index) casts the shared fields back to the types its
 * mode implies, so a value passed under the other mode's meaning fails with ClassCastException.
 * The four-argument invoke is what the list calls, and it forwards to the composable form.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.currentComposer
import app.call.ItemSpacer
import common.ChatRowClick
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/**
 * Lazy list item content with two layouts: mode 0 draws a selectable picker row,
 * mode 1 draws a chat row (a search result's HomeChatThread).
 */
@Suppress("UNCHECKED_CAST")
class ListItemContent2 internal constructor(
    private val mode: Int,
    private val items: List<*>,
    private val onSelectOrTitleOf: (Any?) -> Any?,
    private val selectedOrViewerId: Any?,
    private val labelOf: (Any?) -> Any?,
    private val scopeOrOnOpen: Any?,
    private val listStateOrOnOpenChat: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Slot mapping for chats: titleOf goes in onSelectOrTitleOf, viewerId in selectedOrViewerId,
     * avatarOf in labelOf, and onOpen and onOpenChat in the last two slots; the function casts are
     * unchecked because of type erasure.
     */
    constructor(
        chats: ArrayList<HomeChatThread>,
        titleOf: (HomeChatThread) -> String,
        viewerId: String,
        avatarOf: (HomeChatThread) -> String,
        onOpen: () -> Unit,
        onOpenChat: (HomeChatThread) -> Unit,
    ) : this(1, chats, titleOf as (Any?) -> Any?, viewerId, avatarOf as (Any?) -> Any?, onOpen, onOpenChat)

    /**
     * The selection goes into selectedOrViewerId and is later compared with each item by equality,
     * so with items 0..59 and selection 5 only the item equal to 5 is drawn as selected; null
     * selects nothing unless an item is null.
     */
    constructor(
        items: List<*>,
        selection: Int?,
        onSelect: (Any?) -> Unit,
        scope: CoroutineScope,
        listState: v1.e0_2,
        labelOf: (Any?) -> String,
    ) : this(0, items, onSelect, selection, labelOf, scope, listState)

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Any mode other than 0 takes the chat branch.
        when (mode) {
            0 -> {
                val onSelect = onSelectOrTitleOf
                val scope = scopeOrOnOpen as CoroutineScope
                val listState = listStateOrOnOpenChat as v1.e0_2
                val item = items[index]
                val selected = item == selectedOrViewerId
                // Keyed on item and index as well as the callbacks, so a row showing a different
                // item or index gets a new click action.
                val onClick = remember(onSelect, item, scope, listState, index) {
                    PickerItemClick(onSelect, item, scope, listState, index)
                }
                Box(
                    modifier = Modifier.fillMaxWidth().height(46.dp).clickable(onClick = onClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // labelOf must return a String here, or the cast throws.
                    val label = labelOf(item) as String
                    // The selected row uses full onSurface at 22sp, and other rows use
                    // onSurfaceVariant at 45% alpha and 17sp, all inside a fixed 46dp row.
                    val color = if (selected) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)
                    }
                    Text(
                        text = label,
                        color = color,
                        fontSize = (if (selected) 22 else 17).sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            else -> {
                val onOpen = scopeOrOnOpen as () -> Unit
                val onOpenChat = listStateOrOnOpenChat as (HomeChatThread) -> Unit
                val chat = items[index] as HomeChatThread
                val title = onSelectOrTitleOf(chat) as String
                var preview = lastMessagePreview(chat, selectedOrViewerId as String)
                // lastMessagePreview returns blank when both preview sources are blank, because
                // the "You: " prefix is only added to non-blank text, so this fallback shows for
                // empty chats.
                if (preview.isBlank()) {
                    preview = "No messages yet"
                }
                // An updatedAt of 0 or less gives an empty time string; only positive values are
                // formatted.
                val time = chat.updatedAt.takeIf { it > 0L }?.let { AppActions.formatTimestamp(it) } ?: ""
                val avatar = labelOf(chat) as String
                val onClick = remember(onOpen, onOpenChat, chat) {
                    ChatRowClick(onOpen, onOpenChat, chat, 3)
                }
                // The composer and trailing integers are passed explicitly because this call is
                // made outside the usual composable call form.
                AppActions.ConversationRow(
                    title, preview, time, avatar, title, false, 0, chat.online, chat.lastSeenAt,
                    false, false, null, null, onClick, null, null, currentComposer, 0, 0, 0,
                )
                // A spacer of 4 follows every chat row.
                ItemSpacer(Modifier, 4, ComposeBridge.wrap(currentComposer), false)
            }
        }
    }

    /** The lowered item content (item scope, index, composer, changed) that a lazy list's items take. */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // The composer must be an x2.s_2 and changed an Int, or the casts throw before anything
        // composes.
        ComposeBridge.call(composer as x2.s_2, changed as Int) { with(scope as LazyItemScope) { invoke(index as Int) } }
        return Unit
    }
}

/** A search result's preview: the decrypted text where there is one, else the last message; "You: " before the viewer's own. */
internal fun lastMessagePreview(chat: HomeChatThread, viewerId: String): String {
    // For example, a blank decryptedPreview and a lastMessage of "hi" sent by viewerId give "You:
    // hi", and if both are blank the result is "" with no prefix.
    val text = chat.decryptedPreview.ifBlank { chat.lastMessage }
    return if (text.isNotBlank() && chat.lastMessageFromUid == viewerId) "You: $text" else text
}
