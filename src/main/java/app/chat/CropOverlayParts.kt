package app.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.ComposeBridge

/** The row CropOverlayLambda draws: a Saved Messages row (its 37 values are MessageRowContent2's, in order). */
typealias MessageItem = SavedMessageRow

/** A tap on a row's photo or video (CropOverlayLambda): the list scrolls to the row ([index]) and marks it ([highlightState]). */
class MediaClickHandler(
    private val index: Int, private val scope: CoroutineScope, private val statusState: MutableState<*>,
    private val listState: androidx.compose.foundation.lazy.LazyListState, private val message: MessageItem,
    private val highlightState: MutableState<*>, private val scrollTargetState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (highlightState as MutableState<Any?>).value = message
        scope.launch { listState.animateScrollToItem(index) }
    }
}

/** A long press on a row's photo or video (CropOverlayLambda): the row's menu opens on it ([menuState] holds the row). */
class MediaLongPressHandler(
    private val message: MessageItem, private val controller: ChatController, private val threadKey: String,
    private val menuState: MutableState<*>, private val dialogState: MutableState<*>, private val statusState: MutableState<*>,
    private val editState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (menuState as MutableState<Any?>).value = message
    }
}

/** A row swiped aside (CropOverlayLambda): it becomes the row answered ([replyState]); the swipe's value is not kept. */
class SwipeReplyHandler(
    private val message: MessageItem, private val showActions: Boolean, private val highlightState: MutableState<*>,
    private val replyState: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (replyState as MutableState<Any?>).value = message
    }
}

/** A voice row's seek (CropOverlayLambda): the position handed in is kept ([audioPosition]) and the row is the one playing. */
class AudioSeekHandler(
    private val audioPlayer: j3.y_2<Any?, Any?>, private val message: MessageItem, private val audioState: MutableState<*>,
    private val audioPosition: MutableState<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(position: Any?) {
        (audioState as MutableState<Any?>).value = message.id
        (audioPosition as MutableState<Any?>).value = position
    }
}

/**
 * A row's two-state callbacks (CropOverlayLambda): kind 3 plays or stops the row's voice ([audioState] holds the
 * playing row's id; a new play starts at 0); kind 2 picks or unpicks the row in the selection.
 */
class MessageStateAction(
    private val kind: Int, private val first: Any?, private val second: Any?, private val third: MutableState<*>,
    private val fourth: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 3) {
            val message = second as MessageItem
            val playing = third as MutableState<Any?>
            if (playing.value == message.id) {
                playing.value = null
            } else {
                playing.value = message.id
                (fourth as MutableState<Any?>).value = 0f
            }
        } else {
            val message = first as MessageItem
            val selected = second as MutableState<Any?>
            val current = selected.value as Set<*>
            selected.value = if (message.id in current) current - message.id else current + message.id
        }
    }
}

/** A row's player reporting itself (CropOverlayLambda, kind 1): it is kept under the row's id in [audioPlayer]. */
class PlayerCallback(private val kind: Int, private val audioPlayer: j3.y_2<Any?, Any?>, private val message: MessageItem) : (Any?) -> Unit {
    override fun invoke(player: Any?) {
        audioPlayer[message.id] = player
    }
}

/** A row's file kept on the device (CropOverlayLambda, kind 1): its local uri goes in [localUris] under its id. */
class LocalUriAction(private val message: MessageItem, private val localUris: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (message.localFileUri.isBlank()) return
        @Suppress("UNCHECKED_CAST")
        val uris = localUris as MutableState<Any?>
        uris.value = (uris.value as Map<*, *>) + (message.id to message.localFileUri)
    }
}

/**
 * A reaction picked on a row (CropOverlayLambda's value callback): the signed-in user's reaction becomes the one
 * handed (the same one again takes it off), in the list ([statusState]), the device's copy ([threadKey] is the
 * owner) and the row's document in [messageStore].
 */
class ThreadMessageAction(
    private val message: MessageItem, private val threadKey: String, private val context: android.content.Context,
    private val scope: CoroutineScope, private val statusState: MutableState<*>, private val messageStore: cf.c_2,
) : (Any?) -> Unit {
    override fun invoke(emoji: Any?) {
        val uid = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser?.uid ?: return
        val others = message.reactions.filterIsInstance<ChatReaction>().filter { it.byUid != uid }
        val mine = message.reactions.filterIsInstance<ChatReaction>().firstOrNull { it.byUid == uid }
        val reactions = if (emoji == null || mine?.emoji == emoji) others else others + ChatReaction(emoji.toString(), uid, System.currentTimeMillis())
        val updated = message.copy(reactions = reactions)
        @Suppress("UNCHECKED_CAST")
        val rows = statusState as MutableState<Any?>
        val list = (rows.value as List<*>).map { if ((it as SavedMessageRow).id == message.id) updated else it }
        rows.value = list
        @Suppress("UNCHECKED_CAST")
        ImageUtils2.cacheMessages(context, threadKey, list as List<SavedMessageRow>)
        scope.launch {
            messageStore.document(message.id).update(
                "reactions", reactions.map { mapOf("emoji" to it.emoji, "byUid" to it.byUid, "createdAt" to it.createdAt) },
            )
        }
    }
}

/**
 * A row's photo or video (CropOverlayLambda's media branch): the picture at its ratio, the sender's name, the file's
 * name while it uploads with its progress, and the time; a tap runs [onClick], a long press [onLongPress].
 */
@Suppress("UNUSED_PARAMETER")
fun MediaMessageBubble(
    fileName: String, progress: Float, isMine: Boolean, mimeType: String, uri: android.net.Uri?, senderName: String,
    aspectRatio: Float?, timestamp: Long, onClick: () -> Unit, onLongPress: () -> Unit, composer: Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    MediaMessageBubbleBody(fileName, progress, isMine, uri, senderName, aspectRatio, timestamp, onClick, onLongPress)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MediaMessageBubbleBody(
    fileName: String, progress: Float, isMine: Boolean, uri: android.net.Uri?, senderName: String, aspectRatio: Float?,
    timestamp: Long, onClick: () -> Unit, onLongPress: () -> Unit,
) {
    Column(
        Modifier.widthIn(max = ChatMessageUtils.bubbleMaxWidth.dp).padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp)).combinedClickable(onClick = onClick, onLongClick = onLongPress),
        horizontalAlignment = if (isMine) Alignment.End else Alignment.Start,
    ) {
        if (senderName.isNotBlank()) Text(senderName, color = Color(0xFF2C5C8F), fontSize = 12.sp)
        if (uri != null) {
            coil.compose.AsyncImage(
                model = uri, contentDescription = fileName.ifBlank { null }, contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio?.takeIf { it > 0f } ?: 1f),
            )
        }
        if (progress > 0f && progress < 1f) {
            if (fileName.isNotBlank()) Text(fileName, fontSize = 12.sp)
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
        }
        Text(ChatMessageUtils.formatTimeHhMm(timestamp), color = Color(0xFF5B6B7F), fontSize = 11.sp)
    }
}

/**
 * A row's text bubble (CropOverlayLambda's other branch), faded to [alpha]: the row's text, file ([url]) and
 * reactions with its time; a tap runs [onMenu], a long press [onSelect]; while picking, its mark ([noneSelected]
 * false) toggles it ([onToggle]); the actions handed in (reply, copy, open where there is a file) under it while
 * [showActions].
 */
@Suppress("UNUSED_PARAMETER")
fun MessageBubble(
    message: MessageItem, showActions: Boolean, alpha: Float, onSwipe: (Any?) -> Unit, url: String?, onCopy: () -> Unit,
    onSeek: (Any?) -> Unit, onPlay: () -> Unit, onPlayerEvent: (Any?) -> Unit, onLocalUri: () -> Unit, onMenu: () -> Unit,
    onSelect: () -> Unit, onRetry: (Any?) -> Unit, onReply: (MessageItem) -> Unit, onOpen: () -> Unit, selectionEnabled: Boolean,
    isStarred: Boolean, noneSelected: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    MessageBubbleBody(message, showActions, alpha, url, onCopy, onMenu, onSelect, onReply, onOpen, isStarred, noneSelected, onToggle)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageBubbleBody(
    message: MessageItem, showActions: Boolean, alpha: Float, url: String?, onCopy: () -> Unit, onMenu: () -> Unit,
    onSelect: () -> Unit, onReply: (MessageItem) -> Unit, onOpen: () -> Unit, isStarred: Boolean, noneSelected: Boolean,
    onToggle: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (!noneSelected) Checkbox(checked = isStarred, onCheckedChange = { onToggle() })
        Column(
            Modifier.widthIn(max = ChatMessageUtils.bubbleMaxWidth.dp).padding(horizontal = 12.dp, vertical = 4.dp)
                .combinedClickable(onClick = onMenu, onLongClick = onSelect),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            if (message.fileName.isNotBlank()) Text(message.fileName, color = Color(0xFF2C5C8F), fontSize = 14.sp)
            if (message.text.isNotBlank()) Text(message.text, color = Color(0xFF111418), fontSize = ChatMessageUtils.baseSize.sp)
            val reactions = message.reactions.filterIsInstance<ChatReaction>()
            if (reactions.isNotEmpty()) Text(reactions.joinToString(" ") { it.emoji }, fontSize = 14.sp)
            Text(ChatMessageUtils.formatTimeHhMm(message.createdAtMillis), color = Color(0xFF5B6B7F), fontSize = 11.sp)
            if (alpha > 0f) {
                Row(Modifier.alpha(alpha.coerceIn(0f, 1f))) {
                    TextButton(onClick = { onReply(message) }) { Text("Reply") }
                    if (message.text.isNotBlank()) TextButton(onClick = onCopy) { Text("Copy") }
                    if (url != null) TextButton(onClick = onOpen) { Text("Open") }
                }
            }
        }
    }
}

/** A row that can be picked (CropOverlayLambda's outer kind): [content] on its side, shaded while [isSelected]. */
@Suppress("UNUSED_PARAMETER")
fun SelectableMessageRow(id: String, isSelected: Boolean, isMine: Boolean, content: f3.s_2, composer: Composer, changed: Int) =
    ComposeBridge.call(composer, changed) {
        Box(
            Modifier.fillMaxWidth().background(if (isSelected) Color(0x332C5C8F) else Color.Transparent),
            contentAlignment = if (isMine) Alignment.CenterEnd else Alignment.CenterStart,
        ) {
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
        }
    }
