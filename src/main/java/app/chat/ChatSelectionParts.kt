package app.chat

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ChannelFileUtils
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.ComposeBridge
import x2.MutableStateJoin

// The pieces of the direct chat screen's body (ChatSelectionBottomBar) that no file holds, written from its calls.

/** The url of a message's photo or file (ChatSelectionBottomBar reads it as mediaUrl). */
internal val ChatMessage.mediaUrl: String? get() = imageUrl ?: fileUrl

/** A one-to-one thread's message carries no sender label or avatar of its own: none (a guess from the fields ChatMessage has). */
internal val ChatMessage.senderLabel: String? get() = null
internal val ChatMessage.senderAvatar: String? get() = null

/** What the screen's status state holds for the reply bubble; the bubble hands it on without reading it. */
typealias MessageStatusInfo = Any

/** A message's attachment: the url of its file or photo, or null when it has none. */
object MessageFiles {
    @JvmStatic
    fun attachmentOf(message: ChatMessage): String? = message.fileUrl?.takeIf { it.isNotBlank() } ?: message.imageUrl?.takeIf { it.isNotBlank() }
}

/** The overlay's close: its open flag false, the selected message none (StateUpdateAction2 kind 13's steps). */
private fun closeOverlay(open: x2.c1_2<Any?>, selected: x2.c1_2<Any?>) {
    open.value = false
    selected.value = null
}

/** The scroll button: the list goes to its newest message. */
class ScrollToBottomAction(
    private val canPost: Boolean, private val scope: CoroutineScope, private val replyState: x2.c1_2<Any?>,
    private val inputState: x2.c1_2<Any?>, private val pendingIdState: x2.c1_2<Any?>, private val pendingImageState: x2.c1_2<Any?>,
    private val uploadingState: x2.c1_2<Any?>, private val lastMessageState: x2.c1_2<Any?>, private val listState: v1.e0_2,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val count = listState.real.layoutInfo.totalItemsCount
            if (count > 0) listState.real.animateScrollToItem(count - 1)
        }
    }
}

/** A tap on the reply bubble over the composer: the reply is dropped (a guess: nothing shows another step). */
class ReplyPreviewAction(
    private val message: ChatMessage, private val canPost: Boolean, private val replyState: x2.c1_2<Any?>,
    private val statusState: x2.c1_2<Any?>, private val pendingIdState: x2.c1_2<Any?>, private val pendingImageState: x2.c1_2<Any?>,
    private val scope: CoroutineScope, private val attachmentsState: x2.c1_2<Any?>, private val lastMessageState: x2.c1_2<Any?>,
    private val listState: v1.e0_2, private val uploadingState: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (replyState.value === message) replyState.value = null
    }
}

/**
 * A reaction picked in the message's overlay: the thread's reaction (EmojiSelectListener's reaction kind, with the
 * same values in its places), then the overlay closes.
 */
class MessageOptionAction(
    private val message: ChatMessage, private val chatId: String, private val context: Context, private val otherUid: String,
    private val collectionRef: cf.c_2, private val messagesState: x2.c1_2<Any?>, private val canPost: Boolean,
    private val scope: CoroutineScope, private val replyState: x2.c1_2<Any?>, private val inputState: x2.c1_2<Any?>,
    private val pendingIdState: x2.c1_2<Any?>, private val pendingImageState: x2.c1_2<Any?>, private val uploadingState: x2.c1_2<Any?>,
    private val lastMessageState: x2.c1_2<Any?>, private val listState: v1.e0_2, private val openState: x2.c1_2<Any?>,
    private val selectedState: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(emoji: Any?) {
        EmojiSelectListener(
            false, false, message, chatId, context, otherUid, collectionRef, replyState as x2.c1_2<ChatMessage?>, canPost, scope,
            inputState, pendingIdState, pendingImageState, uploadingState as x2.c1_2<Boolean?>, lastMessageState as x2.c1_2<ChatMessage?>,
            messagesState as x2.c1_2<List<ChatMessage>?>, listState, 1,
        ).invoke(emoji as String)
        closeOverlay(openState, selectedState)
    }
}

/** "Select" in the overlay: the message's text goes to the composer's input, to be picked from (a guess). */
class MessageSelectAction(
    private val message: ChatMessage, private val inputState: x2.c1_2<Any?>, private val openState: x2.c1_2<Any?>,
    private val selectedState: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        inputState.value = message.text
        closeOverlay(openState, selectedState)
    }
}

/** The overlay's file actions on [message]: 3 copies its text, 4 downloads its file, 5 opens it; then the overlay closes. */
class MessageFileAction(
    private val context: Context, private val message: ChatMessage, private val openState: x2.c1_2<Any?>,
    private val selectedState: x2.c1_2<Any?>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val url = message.mediaUrl.orEmpty()
        val name = message.fileName ?: url.substringAfterLast('/').substringBefore('?')
        when (kind) {
            3 -> ChatMessageUtils.copyMessageToClipboard(context, message)
            4 -> ChannelFileUtils.startDownload(context, url, name, message.fileMimeType.orEmpty())
            else -> ChannelFileUtils.openFile(context, url, name)
        }
        closeOverlay(openState, selectedState)
    }
}

/** "Edit" in the overlay: one's own [message] is edited through the composer (its text as the edit draft). */
class MessageDraftAction(
    private val message: ChatMessage, private val chatId: String, private val inputState: x2.c1_2<Any?>,
    private val editingState: x2.c1_2<Any?>, private val editDraftState: x2.c1_2<Any?>, private val openState: x2.c1_2<Any?>,
    private val selectedState: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (message.fromUid == FirebaseAuth.getInstance().currentUser?.uid) {
            editingState.value = message
            editDraftState.value = message.text
        }
        closeOverlay(openState, selectedState)
    }
}

/** "Share" in the overlay: the message goes to the screen's share state (the sheet that reads it), then the overlay closes. */
class MessageShareAction(
    private val message: ChatMessage, private val chatId: String, private val shareState: x2.c1_2<Any?>,
    private val openState: x2.c1_2<Any?>, private val selectedState: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        shareState.value = message
        closeOverlay(openState, selectedState)
    }
}

/** The selection bar's edit with one message selected: the selected message of [messages] is edited, the selection ends. */
class SingleSelectionAction(
    private val messages: ArrayList<Any?>, private val inputState: x2.c1_2<Any?>, private val editingState: x2.c1_2<Any?>,
    private val editDraftState: x2.c1_2<Any?>, private val selectionState: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val ids = selectionState.value as? Set<*> ?: emptySet<Any?>()
        val message = messages.filterIsInstance<ChatMessage>().firstOrNull { it.id in ids }
        if (message != null && message.fromUid == FirebaseAuth.getInstance().currentUser?.uid) {
            editingState.value = message
            editDraftState.value = message.text
        }
        selectionState.value = emptySet<String>()
    }
}

/** The selection bar's delete: the selected messages go to [target] (the confirmation that reads them; a guess). */
class SelectionStateAction2(
    private val selected: x2.d3_2<*>, private val target: x2.c1_2<Any?>, @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        target.value = selected.value
    }
}

/** The selection bar's share of one message's attachment: its link goes to the system's share sheet, the selection ends. */
class ShareFileAction(
    private val context: Context, private val message: ChatMessage, private val selectionState: x2.c1_2<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val url = MessageFiles.attachmentOf(message) ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(send, message.fileName ?: "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        selectionState.value = emptySet<String>()
    }
}

/** The selection bar's title: the peer's name (the profile's, else [userName]), marked while the chat is muted. */
class SelectionBarContent(
    private val userProfile: ChatPeerProfile, private val isAdmin: Boolean, private val onDismiss: () -> Unit,
    private val clipboardText: String, private val forwardState: x2.c1_2<Any?>, private val holder: hh.s_2,
    private val userName: String, private val mutedState: x2.c1_2<Any?>, private val isPinnedVisible: Boolean,
    private val extraA: x2.c1_2<Any?>, private val extraB: x2.c1_2<Any?>, private val scope: CoroutineScope,
    private val context: Context, private val chatId: String, private val searchText: String, private val extraC: x2.c1_2<Any?>,
    private val extraD: x2.c1_2<Any?>, private val extraE: x2.c1_2<Any?>, private val tagState: x2.c1_2<Any?>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, changed as Int) {
            val title = userProfile.displayName.ifBlank { userName }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (mutedState.value == true) Text("  muted", fontSize = 12.sp, color = MaterialTheme.colorScheme.outline)
            }
        }
        return Unit
    }
}

/**
 * The composer under the thread (the screen's bottom controls, drawn by AnimatedContent): the edit or reply banner,
 * the attach button, the input and Send, which hands the text to SendMessageAction with the captured values in the
 * places DirectChatScreen's send fills (editing, edit draft, the thread's ids and references, input, reply, the
 * pending sends, queue and clock, the list). The Strings go to SendMessageAction's in their captured order (a guess).
 */
class SelectionControlsContent(
    private val holder: hh.s_2, private val selectedMessages: x2.d3_2<*>, private val editingState: x2.c1_2<Any?>,
    private val inputState: x2.c1_2<Any?>, private val selectionState: x2.c1_2<Any?>, private val onBack: () -> Unit,
    private val isOffline: Boolean, private val callState: x2.c1_2<Any?>, private val context: Context, private val chatId: String,
    private val currentUserId: String, private val messagesState: x2.c1_2<Any?>, private val scope: CoroutineScope,
    private val threadId: String, private val senderName: String, private val messagesRef: cf.c_2,
    private val chatDoc: app.firestore.DocumentRef, private val roomName: String, private val clock: x2.j1_2,
    private val pendingMap: j3.y_2<Any?, Any?>, private val pendingIds: j3.v_2<Any?>, private val statusState: x2.c1_2<Any?>,
    private val jobState: x2.c1_2<Any?>, private val replyState: x2.c1_2<Any?>, private val sentMap: j3.y_2<Any?, Any?>,
    private val flightState: x2.c1_2<Any?>, private val attachmentsState: x2.c1_2<Any?>, private val menuState: x2.c1_2<Any?>,
    private val listState: v1.e0_2, private val handler: android.os.Handler, private val queue: ActionQueue,
    private val roomId: String, private val firestore: FirebaseFirestore, private val storagePath: String,
    private val auth: FirebaseAuth, private val uploadState: x2.c1_2<Any?>, private val launcher: e.m_2,
    private val recorderState: x2.c1_2<Any?>, private val onSelectionChanged: (Any?) -> Unit, private val playbackState: x2.c1_2<Any?>,
    private val editDraftState: x2.c1_2<Any?>, private val deleteState: x2.c1_2<Any?>, private val tagState: x2.c1_2<Any?>,
    private val userProfile: ChatPeerProfile, private val userName: String, private val sentIds: j3.v_2<Any?>,
    private val mutedState: x2.c1_2<Any?>, private val threadState: x2.c1_2<Any?>, private val linkState: x2.c1_2<Any?>,
    private val quoteState: x2.c1_2<Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, enabled: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, changed as Int) { Controls(enabled as Boolean) }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun send(player: SoundPlayer) = SendMessageAction(
        editingState as MutableState<ChatMessage?>, editDraftState, currentUserId, scope, context, chatId, messagesRef, chatDoc,
        threadId, messagesState as MutableState<List<ChatMessage>>, senderName, roomName, inputState as MutableState<String>, replyState,
        pendingMap, pendingIds, sentIds, sentMap, queue, clock, statusState, jobState, flightState, attachmentsState, menuState,
        listState, messagesState, uploadState, player, roomId, firestore, auth, userName,
    ).invoke()

    @Composable
    private fun Controls(enabled: Boolean) {
        val player = remember(chatId) { SoundPlayer(context) }
        val editing = editingState.value as ChatMessage?
        val reply = replyState.value as ChatMessage?
        Column(Modifier.fillMaxWidth()) {
            if (editing != null || reply != null) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        if (editing != null) "Editing" else "Reply to: " + ChatMessageUtils.getMessagePreview(reply!!),
                        modifier = Modifier.weight(1f), fontSize = 13.sp, maxLines = 1,
                    )
                    TextButton(onClick = { replyState.value = null; editingState.value = null; editDraftState.value = "" }) { Text("Cancel") }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { launcher.launch("*/*") }, enabled = enabled && editing == null) {
                    Icon(Icons.Filled.AttachFile, contentDescription = "Attach")
                }
                OutlinedTextField(
                    value = (if (editing != null) editDraftState.value else inputState.value) as? String ?: "",
                    onValueChange = { if (editing != null) editDraftState.value = it else inputState.value = it },
                    modifier = Modifier.weight(1f), enabled = enabled, placeholder = { Text("Message") },
                )
                TextButton(onClick = { send(player) }, enabled = enabled && !isOffline) { Text(if (editing != null) "Save" else "Send") }
            }
        }
    }
}




/** The reply bubble over the composer: the replied message as a bubble (its sender, text and time); a tap runs [onClick]. */
object MessageBubbles {
    @JvmStatic
    fun MessageBubble(
        id: String, text: String, time: String, isMine: Boolean, showTail: Boolean, selected: Boolean, top: Float, bottom: Float,
        offset: Float, status: DeliveryStatus, statusInfo: MessageStatusInfo?, state: MessageState, animate: Boolean,
        senderName: String?, senderLabel: String, senderAvatar: String?, onClick: Function0<*>, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        Box(Modifier.fillMaxSize().padding(top = top.dp, bottom = bottom.dp, start = 12.dp, end = 12.dp), contentAlignment = Alignment.BottomStart) {
            Column(
                Modifier.widthIn(max = ChatMessageUtils.bubbleMaxWidth.dp).clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant).clickable { onClick.invoke() }.padding(10.dp),
            ) {
                if (!senderName.isNullOrBlank()) Text(senderName, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
                if (senderLabel.isNotBlank()) Text(senderLabel, fontSize = 11.sp, color = MaterialTheme.colorScheme.outline)
                Text(text, maxLines = 3, overflow = TextOverflow.Ellipsis)
                Text(time, fontSize = 11.sp, color = MaterialTheme.colorScheme.outline, modifier = Modifier.align(Alignment.End))
            }
        }
    }
}

/** A dark veil behind the list while a message is picked (heavier in the dark theme). */
@Composable
internal fun MessageFocusScrimBody(visible: Boolean, isDark: Boolean) {
    if (visible) Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = if (isDark) 0.45f else 0.25f)))
}

/** The wallpaper again under the status bar, so the list does not show through it there (a guess at the overlay's place). */
@Composable
internal fun WallpaperOverlayBody(res: Int) {
    if (res == 0) return
    Image(
        painterResource(res), null, Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars),
        alignment = Alignment.TopCenter, contentScale = ContentScale.Crop,
    )
}

/**
 * The bar over the thread: with messages selected, their count with close, edit, delete and share (each where handed in);
 * else back and [content] (the title).
 */
@Composable
internal fun SelectionActionBarBody(
    enabled: Boolean, count: Int, onClear: Function0<*>, onSingle: Function0<*>?, onDelete: Function0<*>?,
    onShare: Function0<*>?, onBack: Function0<*>, modifier: Modifier, content: Any,
) {
    Surface(modifier.fillMaxWidth(), shape = RoundedCornerShape(24.dp), tonalElevation = 3.dp) {
        Row(Modifier.padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            if (count > 0) {
                IconButton(onClick = { onClear.invoke() }, enabled = enabled) { Icon(Icons.Filled.Close, contentDescription = "Clear selection") }
                Text("$count", fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                if (onSingle != null) IconButton(onClick = { onSingle.invoke() }, enabled = enabled) { Icon(Icons.Filled.Edit, contentDescription = "Edit") }
                if (onDelete != null) IconButton(onClick = { onDelete.invoke() }, enabled = enabled) { Icon(Icons.Filled.Delete, contentDescription = "Delete") }
                if (onShare != null) IconButton(onClick = { onShare.invoke() }, enabled = enabled) { Icon(Icons.Filled.Share, contentDescription = "Share") }
            } else {
                IconButton(onClick = { onBack.invoke() }) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
                Box(Modifier.weight(1f)) {
                    @Suppress("UNCHECKED_CAST")
                    (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
                }
            }
        }
    }
}

/**
 * A picked message's actions over the screen ([width] x [height]): a scrim (a tap closes), the message, a row of
 * reactions (each to [onReact]) and the actions handed in. The overlay marks itself open ([onOpenChange] true).
 */
@Composable
internal fun MessageActionsOverlayBody(
    message: ChatMessage, pending: ChatMessage?, width: Float, height: Float, open: Boolean, onOpenChange: Function1<*, *>,
    onClose: Function0<*>, onReact: Function1<*, *>, onSelect: Function0<*>, onCopy: Function0<*>, onResend: Function0<*>?,
    onDownload: Function0<*>?, onOpen: Function0<*>?, onEdit: Function0<*>, onShare: Function0<*>,
) {
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(message.id) { if (!open) (onOpenChange as Function1<Any?, Any?>).invoke(true) }
    Box(
        Modifier.size(width.dp, height.dp).background(Color.Black.copy(alpha = 0.35f)).clickable { onClose.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        Surface(shape = RoundedCornerShape(16.dp), tonalElevation = 6.dp, modifier = Modifier.widthIn(max = 320.dp).padding(16.dp)) {
            Column(Modifier.padding(12.dp)) {
                Text(ChatMessageUtils.getMessagePreview(pending ?: message), maxLines = 4, overflow = TextOverflow.Ellipsis)
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    for (emoji in REACTIONS) {
                        @Suppress("UNCHECKED_CAST")
                        Text(emoji, fontSize = 22.sp, modifier = Modifier.clickable { (onReact as Function1<Any?, Any?>).invoke(emoji) }.padding(4.dp))
                    }
                }
                val actions = listOfNotNull(
                    "Select" to onSelect, "Copy" to onCopy, onResend?.let { "Resend" to it }, onDownload?.let { "Download" to it },
                    onOpen?.let { "Open" to it }, "Edit" to onEdit, "Share" to onShare,
                )
                for ((label, action) in actions) {
                    TextButton(onClick = { action.invoke() }, modifier = Modifier.fillMaxWidth()) { Text(label) }
                }
            }
        }
    }
}

private val REACTIONS = listOf("\uD83D\uDC4D", "\u2764\uFE0F", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDE4F")
