package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import selection.MessageLongPressAction
import x2.ComposeBridge

/** The signed-in account a Saved Messages list belongs to (MessageItemContent hands it to each bubble). */
typealias Session = com.google.firebase.auth.FirebaseUser

/** The Saved Messages row that has the focus (an edit in progress is on it). */
typealias FocusedItem = SavedMessageRow

/** Whether the row holds a photo or a video (its file is an image or a video, or it was sized as one). */
fun SavedMessageRow.hasMedia(): Boolean =
    fileUrl.isNotBlank() && (imageAspectRatio != null || mimeType.startsWith("image/") || mimeType.startsWith("video/"))

/** Saved Messages keeps no system rows: no field marks one, so every row takes taps. */
val SavedMessageRow.isSystem: Boolean get() = false

/** Whether [row] starts a new day after [previous] (the first row always does). */
fun isDayBoundary(previous: SavedMessageRow?, row: SavedMessageRow): Boolean =
    previous == null || dayLabel(previous.createdAtMillis) != dayLabel(row.createdAtMillis)

/** A row that a message state drives fades in with its progress (as MessageStateModifiers.applyState). */
fun animateAppearance(modifier: androidx.compose.ui.Modifier, state: MessageState?): l3.r_2 = MessageStateModifiers.applyState(modifier, state)

/** A row being deleted shows faded until it goes. [scrollFlag] is the list's, which the fade does not use. */
fun loadingOverlay(modifier: androidx.compose.ui.Modifier, loading: Boolean, scrollFlag: Boolean, composer: Composer): l3.r_2 =
    l3.ModifierJoin.wrap(if (loading) modifier.graphicsLayer { alpha = 0.5f } else modifier)

/**
 * A tap on a Saved Messages row (kind 1): while rows are picked it picks or unpicks this one (a row
 * being deleted aside); else it takes the focus and the keyboard away from the input.
 */
class MessageClickAction(
    private val message: SavedMessageRow, private val isSelectionMode: Boolean, private val focusManager: q3.l,
    private val keyboard: m4.t2_2, private val selectionState: x2.c1_2<*>, private val loading: x2.c1_2<*>,
    private val pendingState: x2.c1_2<*>, private val expanded: x2.c1_2<*>, private val pendingTextState: x2.c1_2<*>,
    private val statusState: x2.c1_2<*>, private val scopeState: x2.c1_2<*>, private val countState: x2.c1_2<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val picked = selectionState.value as Set<*>
        if (picked.isNotEmpty()) {
            if (message.id in (loading.value as Set<*>)) return
            @Suppress("UNCHECKED_CAST")
            (selectionState as x2.c1_2<Any?>).value = if (message.id in picked) picked - message.id else picked + message.id
        } else {
            focusManager.clearFocus()
            keyboard.hide()
        }
    }
}

/** A row's size change in the Saved Messages list (kind 0): the row's height is kept in [index] (the last one measured). */
class ItemPositionCallback(private val kind: Int, private val items: List<Any?>, private val index: x2.i1_2) : (Any?) -> Unit {
    override fun invoke(size: Any?) {
        index.h(((size as i5.l).a and 0xFFFFFFFFL).toInt())
    }
}

/** A tap on a row's bubble: marks the row (its id in [highlightedId]), or unmarks it when it is the marked one. */
class HighlightToggle(private val message: SavedMessageRow, private val highlightedId: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val marked = highlightedId as x2.c1_2<Any?>
        marked.value = if (marked.value == message.id) null else message.id
    }
}

/**
 * A Saved Messages row's bubble place (MessageItemContent's row): the same place a thread's message
 * has (ChatMessageUtils.MessageItem), [focused] marking it like a highlight. [flag] is the caller's
 * fixed false, which the place does not use.
 */
fun MessageRow2(
    id: String, isOwn: Boolean, highlighted: Boolean, focused: Boolean, flag: Boolean, state: MessageState?,
    onClick: Function0<Unit>, content: f3.s_2, composer: Composer, changed: Int, defaults: Int,
) = ChatMessageUtils.MessageItem(id, isOwn, highlighted, focused, state, onClick, content, composer, changed)

/**
 * A Saved Messages row's bubble (MessageItemContent's content): where it was forwarded from, its file
 * (or the kind of attachment that expired), its text, the edited mark and time with a clock while the
 * write is pending ([pendingState] holds its id), and its reactions. A photo's picture is the first commit's
 * ImageUtils2.savedMessageImage (its stored file, else its local one while it uploads; the caption under it),
 * with the row's own tap and long press; its close is the row's Cancel upload ([content]) while it uploads.
 * Of the row's arguments it reads the row, the pending ids and what the row's tap and long press take.
 */
class MessageRowContent2(
    private val message: SavedMessageRow, scrollFlag: Boolean, private val selectionState: x2.c1_2<*>, suffix: String, size: Float,
    itemIndex: Int, messagesState: x2.c1_2<*>, coroutineScope: CoroutineScope, handler: v1.e0_2, focused: x2.c1_2<*>,
    typingState: x2.c1_2<*>, session: Session, channelState: x2.c1_2<*>, headerState: x2.c1_2<*>, mediaState: x2.c1_2<*>,
    caption: String, showTail: Boolean, nextState: MessageState?, contextState: x2.c1_2<*>, context: android.content.Context,
    uriState: x2.c1_2<*>, photoState: j3.y_2<*, *>, ownerState: x2.c1_2<*>, bannerState: x2.c1_2<*>, private val isSelectionMode: Boolean,
    private val loading: x2.c1_2<*>, private val mode: q3.l, private val listener: m4.t2_2, private val pendingState: x2.c1_2<*>,
    private val expanded: x2.c1_2<*>, private val statusState: x2.c1_2<*>, private val scopeState: x2.c1_2<*>, private val countState: x2.c1_2<*>,
    phoneRef: app.firestore.PhotoDocRef?, private val content: Function1<Any?, Unit>, onSelect: Function2<Any?, Any?, Unit>,
    private val pendingTextState: x2.c1_2<*>,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        val row = message
        Column(
            Modifier.widthIn(max = ChatMessageUtils.bubbleMaxWidth.dp).padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            if (row.forwardedFromName.isNotBlank()) Text("Forwarded from ${row.forwardedFromName}", color = Color(0xFF2C5C8F), fontSize = 12.sp)
            if (row.fileName.isNotBlank()) Text(row.fileName, color = Color(0xFF2C5C8F), fontSize = 14.sp)
            row.expiredAttachmentKind?.let { Text("${it.label} expired", color = Color(0xFF5B6B7F), fontSize = 13.sp) }
            val picture = if (row.mimeType.startsWith("image/")) row.fileUrl.ifBlank { row.localFileUri } else ""
            if (picture.isNotBlank()) ImageUtils2.savedMessageImage(
                row, android.net.Uri.parse(picture), row.text, RoundedCornerShape(12.dp), row.id !in (loading.value as Set<*>),
                MessageClickAction(row, isSelectionMode, mode, listener, selectionState, loading, pendingState, expanded, pendingTextState, statusState, scopeState, countState, 1),
                MessageLongPressAction(isSelectionMode, row, selectionState, loading, pendingTextState, expanded),
                if (row.uploading) { { content(row) } } else null, currentComposer, 0, 0,
            )
            else if (row.text.isNotBlank()) Text(row.text, color = Color(0xFF111418), fontSize = ChatMessageUtils.baseSize.sp)
            val reactions = row.reactions.filterIsInstance<ChatReaction>()
            if (reactions.isNotEmpty()) Text(reactions.joinToString(" ") { it.emoji }, fontSize = 14.sp)
            val mark = if (row.id in (pendingState.value as? Set<*>).orEmpty()) " \u23F1" else ""
            Text((if (row.editedAtMillis > 0L) "edited " else "") + ChatMessageUtils.formatTimeHhMm(row.createdAtMillis) + mark, color = Color(0xFF5B6B7F), fontSize = 11.sp)
        }
    }
}
