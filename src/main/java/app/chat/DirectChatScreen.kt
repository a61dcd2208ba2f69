package app.chat

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.SoundPlayer
import app.backup.AccountStatus
import app.backup.SecureChatRecovery
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.systemBarsPadding
import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.widget.Toast
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import x2.ComposeBridge
import x2.MutableStateJoin

/** The id of the one-to-one thread of two users: their uids sorted, joined by "__" (both sides derive the same). */
fun directChatId(uidA: String, uidB: String): String = listOf(uidA, uidB).sorted().joinToString("__")

/**
 * The one-to-one thread of [currentUserId] with [opponentId] (ChatMessageUtils.chatScreen): its
 * header, its messages as direct_chats/{chatId}/messages holds them and the device's cache had them
 * first, and the input that sends a text. The first commit's pieces do the work: FileOperationTask
 * loads the cache, ChatMessageSync (registered by SnapshotListenerEffect) follows the server's latest messages and merges them with the
 * ones still being sent, SendMessageAction shows, queues and writes a text (FirestoreSyncJob). An open request's
 * [targetMessageId] (a chat notification's message) is where the thread opens; [onOpened] runs once the thread is open.
 */
@Composable
fun DirectChatScreen(
    firestore: FirebaseFirestore, currentUserId: String, opponentId: String, onBack: () -> Unit,
    targetMessageId: String? = null, onOpened: () -> Unit = {},
) {
    val context = LocalContext.current.applicationContext
    val chatId = remember(currentUserId, opponentId) { directChatId(currentUserId, opponentId) }
    val scope = rememberCoroutineScope()
    val thread = remember(chatId) { DirectChatState(context, firestore, currentUserId, opponentId, chatId) }
    val peerName = remember(opponentId) { MutableStateJoin("") }
    val peerOnline = remember(opponentId) { MutableStateJoin(false) }

    DisposableEffect(chatId) {
        val peer = firestore.collection("users").document(opponentId).addSnapshotListener { doc, _ ->
            peerName.value = doc?.getString("displayName")?.takeIf { it.isNotBlank() } ?: doc?.getString("username").orEmpty()
            peerOnline.value = doc?.getBoolean("online") == true
        }
        onDispose { peer.remove() }
    }
    LaunchedEffect(chatId) {
        // The device's copy first (FileOperationTask's cache load), then the server's latest page.
        @Suppress("UNCHECKED_CAST")
        val cached = withContext(Dispatchers.IO) { FileOperationTask(1, context, currentUserId, chatId).invoke(this) } as List<ChatMessage>
        if (thread.messages.value.isEmpty()) thread.messages.value = cached
    }
    DisposableEffect(chatId) { thread.syncEffect(scope).invoke(this) as DisposableEffectResult }
    // The attach button's picker: a picked file goes to the thread as a file message (UriSelectionHandler2).
    val attach = remember(chatId) { thread.attachHandler(scope) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? -> attach(uri) }
    // Older pages: when the list shows its top, the page before the first message shown comes (ChatLoadCoroutine, kind 0).
    val atTop = remember(chatId) {
        x2.StateView(androidx.compose.runtime.derivedStateOf {
            thread.openedAtBottom.value && thread.listState.real.firstVisibleItemIndex == 0 && thread.messages.value.isNotEmpty()
        })
    }
    // The request's message is kept from the first pass: the request is handed back (cleared) as soon as the thread is open.
    val target = remember(chatId) { MutableStateJoin(targetMessageId) }
    LaunchedEffect(chatId) { onOpened() }
    // The thread opens at its newest message and follows new ones while the newest is in view. Once the request's message
    // is loaded the thread jumps there, as a reply's quote jumps to its message (MessageClickHandler); till then it stays.
    val newestId = thread.messages.value.lastOrNull()?.id
    LaunchedEffect(chatId, newestId) {
        val last = thread.messages.value.lastIndex
        if (last < 0) return@LaunchedEffect
        val visible = thread.listState.real.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        if (!thread.openedAtBottom.value || visible >= last - 2) thread.listState.real.scrollToItem(last)
        thread.openedAtBottom.value = true
        val quoted = target.value?.takeIf { id -> thread.messages.value.any { it.id == id } } ?: return@LaunchedEffect
        target.value = null
        fun state() = MutableStateJoin<Any?>(null)
        MessageClickHandler(
            j3.v_2<Any?>(), PLACEHOLDER.copy(replyToMessageId = quoted), false, state(), state(), scope, state(), thread.messages,
            thread.highlight, thread.listState, state(), 0,
        ).invoke()
    }
    LaunchedEffect(chatId) {
        androidx.compose.runtime.snapshotFlow { atTop.value }.collect {
            ChatLoadCoroutine(
                0, scope, thread.listState, thread.messages, thread.loadingOlder, thread.startReached, thread.messages,
                MutableStateJoin<Any?>(thread.messagesRef), MutableStateJoin<Any?>(chatId), MutableStateJoin<Any?>(context), atTop, false, false,
            ).invoke(this@LaunchedEffect)
        }
    }

    // Where the peer has published secure-chat keys the thread is encrypted: until this device's secure chat is
    // ready, the readiness page (ChatReadinessContent) stands in its place and the preparation runs.
    val peerKeys = remember(opponentId) { MutableStateJoin(false) }
    DisposableEffect(opponentId) {
        val keys = firestore.collection("e2ee_devices").document(opponentId).collection("devices").document("1")
            .addSnapshotListener { doc, _ -> if (doc != null) peerKeys.value = doc.exists() }
        onDispose { keys.remove() }
    }
    val recovery by SecureChatRecovery.state.collectAsState()
    val secureReady = recovery.uid == currentUserId && recovery.phase in READY_PHASES
    if (peerKeys.value && !secureReady) {
        LaunchedEffect(currentUserId) { runCatching { SecureChatRecovery.prepareEncryption(context, currentUserId) } }
        val mine = recovery.takeIf { it.uid == currentUserId }
        // The recovery page stays while its restore runs and after a refused code (RESTORING, then FAILED).
        val recovering = remember(currentUserId) { MutableStateJoin(false) }
        if (mine?.phase == AccountStatus.RECOVERY_REQUIRED || recovering.value && mine?.phase in RECOVERY_PHASES) {
            SecureChatRecoveryPage(context, currentUserId, onBack) { recovering.value = true }
            return
        }
        val percent = mine?.progressPercent ?: 0
        val paused = mine?.phase == AccountStatus.FAILED || mine?.phase == AccountStatus.PREPARATION_FAILED
        val status = remember { MutableStateJoin(recovery) }.also { it.value = recovery }
        val ready = remember { MutableStateJoin(false) }
        val progress = remember { MutableStateJoin(0f) }.also { it.value = percent / 100f }
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).systemBarsPadding()) {
            ComposeBridge.Lowered(
                ChatReadinessContent(onBack, MaterialTheme.colorScheme.primary.value.toLong(), paused, currentUserId, percent, scope, context, ready, status, progress)
            )
        }
        return
    }

    // The in-chat camera (ListDefaults.FullscreenCameraScreen) over the thread while it is open; a photo taken or a video
    // recorded goes to the thread's preview, as a picked one does. The camera asks for its permission first.
    val cameraRequest = remember(chatId) { MutableStateJoin<FullscreenCameraRequest?>(null) }
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) cameraRequest.value = FullscreenCameraRequest()
        else Toast.makeText(context, "Allow camera access to take a photo.", Toast.LENGTH_SHORT).show()
    }
    val openCamera = {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            cameraRequest.value = FullscreenCameraRequest()
        } else cameraPermission.launch(android.Manifest.permission.CAMERA)
    }
    val request = cameraRequest.value
    if (request != null) {
        val composer = ComposeBridge.wrap(currentComposer)
        val camera = ChatUtils2.rememberCameraController(0, 0, composer, true)
        val close = { cameraRequest.value = null }
        val toPreview = { uri: Any? -> thread.mediaPreview.value = uri; close() }
        // The capture button (VideoRecordAction): in the camera's video mode it starts or stops a recording, else it takes a photo.
        val capture = { _: Any? ->
            VideoRecordAction(
                camera.isVideoMode(), camera, true, {}, toPreview, { message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }, {}, toPreview,
            ).invoke()
        }
        Box(Modifier.fillMaxSize()) {
            ListDefaults.FullscreenCameraScreen(
                request, camera, camera.isVideoMode(), { capture(null) }, capture, { camera.errorMessage.value = null }, capture,
                { _: Any? -> camera.streaming = true }, close, null, ComposeBridge.wrap(currentComposer), 0,
            )
            ListDefaults.CameraModeSwitch(camera, Modifier.align(Alignment.TopCenter))
        }
        return
    }

    // The thread under an avatarHost (AvatarComposables): an avatar tapped in it opens its picture full screen.
    AvatarHost { Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).navigationBarsPadding().imePadding()) {
        // The chat header (ContactHeaderContent): the peer's name, "typing..." while UserPresenceUpdater reads it on the
        // peer's users document, else the presence; the avatar opens the picture; More opens the header's menu
        // (ToolbarContent2), whose Chat info opens the chat's info menu (AnchoredPopupMenuContent2).
        val header = remember(chatId) { HeaderStates() }
        DisposableEffect(chatId) {
            val presence = firestore.collection("users").document(opponentId).addSnapshotListener(thread.presenceUpdater())
            onDispose { presence.remove() }
        }
        // ConversationStateListener on the chat's document: who blocked whom (blockedByUids, into the header's blocked
        // state), and a delete for both by the peer, which clears this thread and leaves it (ChannelActionJob kind 2).
        // Its job ends in navigation, which takes the main thread only: it runs there, after the steps it awaits too.
        val mainScope = rememberCoroutineScope { Dispatchers.Main }
        DisposableEffect(chatId) {
            val state = thread.chatDoc.a(thread.conversationListener(mainScope, header, onBack))
            onDispose { state.remove() }
        }
        val peer = ChatPeerProfile(opponentId, peerName.value, avatarUrl = null)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) {
                ComposeBridge.Lowered { c, changed ->
                    ContactHeaderContent(
                        peer, peerOnline.value, onBack, "Chat", header.text, header.haze, "Chat", thread.typing, true, header.menuOpen,
                        header.infoOpen, scope, context, chatId, null, header.search, header.active, header.busy, header.failed,
                    ).invoke(c, changed)
                }
                Box(Modifier.align(Alignment.TopEnd)) { ChatInfoMenu(thread, header, peerKeys.value, onBack) }
            }
            // The header's calls beside its menu: ChannelMenuContent 27 and 28 draw the icons, ClearDataAction 0 and 1
            // ring the peer (CallManager.requestCallPermission) as a voice and a video call.
            for (kind in 0..1) {
                IconButton(onClick = { ClearDataAction(peer, peerName.value, kind).invoke() }) {
                    ComposeBridge.Lowered { c, changed -> ChannelMenuContent(27 + kind).invoke(c as runtime.UiComposer, changed) }
                }
            }
        }
        val messages = thread.messages.value
        // A picked photo or video waits over the list in the thread's preview (AttachmentFormContent) until it is sent or
        // closed: a photo at the list's foot, a video's full-screen preview over all of it; the input bar stays under it.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            LazyColumn(Modifier.fillMaxSize(), state = thread.listState.real, contentPadding = androidx.compose.foundation.layout.PaddingValues(vertical = 8.dp)) {
                // The first commit's message rows (MessageRow: day notice, bubble place, MessageRowContent's bubble).
                thread.list(scope, peerName.value).invoke(v1.j_2.of(this))
            }
            val preview = remember(chatId, peerName.value) { thread.mediaPreviewContent(scope, peerName) }
            ComposeBridge.Lowered { c, changed -> preview.invoke(true, c, changed) }
        }
        val picked = messages.firstOrNull { it.id in thread.selectedKeys.value }
        if (picked != null) {
            // A reaction on the picked message (EmojiSelectListener's reaction kind).
            val mine = picked.reactions.filterIsInstance<MessageReaction>().filter { it.byUid == currentUserId }.map { it.emoji }.toSet()
            Box(Modifier.fillMaxWidth().padding(horizontal = 8.dp), contentAlignment = Alignment.CenterEnd) {
                ChatMessageUtils.EmojiReactionPicker(mine, thread.emojiListener(scope, picked, 1).andThen { thread.selectedKeys.value = emptySet() }, currentComposer, 0)
            }
            // The picked message's own actions beside the first commit's bar below (which offers reply and forward).
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                // Copy: EmptySetResetAction (to the clipboard, then the selection cleared). Edit: SelectionResetAction (the
                // answered message let go, the picked one's text into the edit's draft, it edited, the selection cleared).
                if (picked.text.isNotBlank()) TextButton(onClick = {
                    EmptySetResetAction(context, picked, thread.selectedKeys, 0).invoke()
                }) { Text("Copy") }
                if (picked.fromUid == currentUserId && picked.text.isNotBlank()) TextButton(onClick = {
                    SelectionResetAction(ArrayList(thread.pickedList.value), thread.reply, thread.editDraft, thread.editing, thread.selectedKeys, 0).invoke()
                }) { Text("Edit") }
                // Delete (one's own): ChannelActionJob's removeMessageFromThread.
                if (picked.fromUid == currentUserId) TextButton(onClick = {
                    thread.delete(scope, picked)
                    thread.selectedKeys.value = emptySet()
                }) { Text("Delete") }
            }
        }
        // A photo bubble tapped: the full-screen viewer pages through the thread's photos from it until closed.
        (thread.viewer.value as? app.download.OpenedMedia)?.let { opened ->
            val photos = messages.filter { it.imageUrl != null && !it.imageUploading }.map(::photoItem)
            app.download.FeedMediaViewer(opened, photos) { thread.viewer.value = null }
        }
        // The first commit's bottom area (MediaEditorContent2): while a message is picked its reply and forward, else
        // the input (reply or edit banner, emoji and sticker panel, attach, field, Send or Save). The camera stays beside it.
        val pickLauncher = remember(picker) { @Suppress("UNCHECKED_CAST") e.m_2(picker as androidx.activity.result.ActivityResultLauncher<Any?>) }
        val forward = remember(chatId) { thread.forwardAction(scope, peerName) }
        val emoji = remember(chatId) { thread.emojiListener(scope, null, 0).andThen { thread.emojiPanel.value = false } }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            Column(Modifier.weight(1f)) {
                val bar = remember(chatId, pickLauncher, peerName.value) {
                    thread.bottomBar(this, scope, forward, { value: Any? -> emoji(value as String) }, pickLauncher, peerName.value)
                }
                AnimatedContent(picked != null, label = "bottom") { showActions ->
                    ComposeBridge.Lowered { c, changed -> bar.invoke(this, showActions, c, changed) }
                }
            }
            if (picked == null) IconButton(onClick = openCamera, enabled = thread.editing.value == null, modifier = Modifier.padding(bottom = 8.dp)) {
                Icon(Icons.Filled.PhotoCamera, contentDescription = "Camera")
            }
        }
    } }
}

/** [content] under AvatarComposables.avatarHost, which holds the picture an avatar in it opens. */
@Composable
private fun AvatarHost(content: @Composable () -> Unit) =
    ComposeBridge.Lowered { c, changed -> app.avatar.AvatarComposables.avatarHost(f3.s_2(content as Function2<*, *, *>, true, 0), c, changed) }

/** The phases a restore from the recovery page goes through before it is ready. */
private val RECOVERY_PHASES = setOf(AccountStatus.RECOVERY_REQUIRED, AccountStatus.RESTORING, AccountStatus.FAILED)

/** The secure-chat phases in which this device can encrypt and decrypt. */
private val READY_PHASES = setOf(AccountStatus.READY, AccountStatus.RESTORED, AccountStatus.SETUP_CODE)

/** The day label above the first message of each day ("Today", "Yesterday", or the date). */
internal fun dayLabel(millis: Long, now: Long = System.currentTimeMillis()): String = when {
    sameDay(millis, now) -> "Today"
    sameDay(millis, now - 86_400_000L) -> "Yesterday"
    else -> SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date(millis))
}

/** The day header between messages (MessageItemContent and ChatMessageItem put it before a new day): a centred notice. */
fun DateHeader(label: String, composer: Composer, changed: Int) = ChatMessageUtils.showNotice(label, composer, changed)

private fun sameDay(a: Long, b: Long): Boolean {
    val format = SimpleDateFormat("yyyyMMdd", Locale.US)
    return format.format(Date(a)) == format.format(Date(b))
}

/** The message an emoji sent on its own is handed with while the thread has none yet (EmojiSelectListener takes one). */
private val PLACEHOLDER = ChatMessage("", "", "", "", replyToMessageId = null, replyToSenderUid = null, replyToText = "", replyToImageUrl = null, createdAt = 0L, seenByAdmin = false)

private fun ((String) -> Unit).andThen(after: () -> Unit): (String) -> Unit = { this(it); after() }

/** What the thread's first-commit pieces share while the thread is open. */
private class DirectChatState(
    val context: Context,
    val firestore: FirebaseFirestore,
    val currentUserId: String,
    val opponentId: String,
    val chatId: String,
) {
    val chatDoc = firestore.collection("direct_chats").document(chatId)
    val messagesRef: cf.c_2 = chatDoc.collection("messages")
    val messages = MutableStateJoin<List<ChatMessage>>(emptyList())
    /** The input, from the draft kept for this thread (ProviderLoader kind 0; the bar's CaptionTextHandler saves it). */
    @Suppress("UNCHECKED_CAST")
    val input = ProviderLoader(context, currentUserId, chatId, 0).invoke() as MutableStateJoin<String>
    /** The message picked by a long press, the one answered, and the own one being edited with its draft. */
    val selectedKeys = MutableStateJoin<Set<String>>(emptySet())
    /** The text flying to its bubble (SendMessageAction sets it) and the message a reply's tap jumped to. */
    val flight = MutableStateJoin<Any?>(null)
    val highlight = MutableStateJoin<Any?>(null)
    val reply = MutableStateJoin<Any?>(null)
    val editing = MutableStateJoin<ChatMessage?>(null)
    val editDraft = MutableStateJoin<Any?>("")
    val listState = ChatViewModel()
    /** Sent messages the server has not given back yet, by id. */
    val pending = j3.PendingMap()
    val soundPlayer by lazy { SoundPlayer(context) }
    /** The queue that writes the thread's texts and files in order, and the clock that keeps their times apart. */
    val queue = ActionQueue()
    val clock = x2.j1_2(0L)
    /** The file upload running now and its job (UriSelectionHandler2 sets them; a file bubble's cancel reads them). */
    val activeUpload = MutableStateJoin<Any?>(null)
    val uploadJob = MutableStateJoin<Any?>(null)

    /** Whether an older page is loading, and whether the thread's first message was reached. */
    val loadingOlder = MutableStateJoin(false)
    /** Set once the thread was first shown at its newest message. */
    val openedAtBottom = MutableStateJoin(false)
    val startReached = MutableStateJoin(false)
    /** Whether the emoji and sticker panel over the input is open. */
    val emojiPanel = MutableStateJoin(false)

    /** The ids whose delete was started: one job a message (ChannelActionJob takes the id out when it is done). */
    val deleting = MutableStateJoin<Set<String>>(emptySet())

    /**
     * Deletes one's own [message] (the first commit's delete click, story ActionLambda4's kind 1, is left out):
     * ChannelActionJob's kind 0 (removeMessageFromThread) drops it from the list, the cache ([chatId]) and the
     * server, and rewrites the summary [chatDoc] when it was the newest.
     */
    fun delete(scope: kotlinx.coroutines.CoroutineScope, message: ChatMessage) {
        if (message.id.isBlank() || message.fromUid != currentUserId || message.id in deleting.value) return
        deleting.value = deleting.value + message.id
        scope.launch {
            app.navigation2.ChannelActionJob(message, context, chatId, messagesRef, chatDoc, currentUserId, opponentId, messages, deleting)(this)
        }
    }

    /**
     * EmojiSelectListener for this thread: [kind] 0 sends the emoji as a message, 1 reacts with it on [message]. It is made
     * at each pick, with the block as it stands then ([blocked]).
     */
    fun emojiListener(scope: kotlinx.coroutines.CoroutineScope, message: ChatMessage?, kind: Int): (String) -> Unit {
        @Suppress("UNCHECKED_CAST")
        fun listener() = EmojiSelectListener(
            blocked.value, false, message ?: messages.value.lastOrNull() ?: PLACEHOLDER, chatId, context, opponentId, messagesRef,
            reply as x2.c1_2<ChatMessage?>, true, scope, MutableStateJoin(null), MutableStateJoin(null), MutableStateJoin(null),
            MutableStateJoin(null), MutableStateJoin(null), messages as x2.c1_2<List<ChatMessage>?>, listState, kind,
        )
        return { listener()(it) }
    }

    /** The photo opened full screen from its bubble (an app.download.OpenedMedia; null: none). */
    val viewer = MutableStateJoin<Any?>(null)

    /** The row that eases a message in (none here: no id is blank), and whether the peer is typing (presenceUpdater). */
    val arriving = MessageState("")
    val typing = MutableStateJoin<Any?>(false)

    /**
     * The first commit's list of the thread (LazyListContentBuilder, kind 0): each message's MessageRow, keyed
     * by its id, then the typing row while [typing] holds. Its values in its order: the picked ids, the text in
     * flight, the message jumped to, the sends still pending (which the bubble marks), the peer's name and
     * profile, the widest bubble.
     */
    @Suppress("UNCHECKED_CAST")
    fun list(scope: kotlinx.coroutines.CoroutineScope, peerName: String): LazyListContentBuilder {
        fun state() = MutableStateJoin<Any?>(null)
        return LazyListContentBuilder(
            messages as x2.c1_2<Any?>, arriving, state(), messages as x2.c1_2<Any?>, state(), flight, highlight, scope, listState, true, true,
            selectedKeys as x2.c1_2<Any?>, typing, currentUserId, (highlight.value as? String).orEmpty(), j3.v_2<Any?>(), state(), false,
            j3.y_2<Any?, Any?>(), state(), ChatPeerProfile(opponentId, peerName, avatarUrl = null), FirebaseAuth.getInstance(), currentUserId,
            state(), queue, pending, context, peerName, state(), state(), state(), state(), {}, ChatMessageUtils.bubbleMaxWidth,
            state(), j3.y_2<Any?, Any?>(), activeUpload, uploadJob, true, messagesRef, false, state(), viewer, state(), state(), state(),
            x2.StateView(androidx.compose.runtime.mutableStateOf(false)),
        )
    }

    /**
     * The thread's listener effect (SnapshotListenerEffect: the latest 50 messages to ChatMessageSync, which it builds
     * with [messagesRef] in its 20th place): the viewer is [currentUserId], the peer's messages get marked seen.
     */
    @Suppress("UNCHECKED_CAST")
    fun syncEffect(scope: kotlinx.coroutines.CoroutineScope): SnapshotListenerEffect {
        fun flag(value: Boolean) = MutableStateJoin(value)
        return SnapshotListenerEffect(
            true, messagesRef, context, currentUserId, chatId, pending as j3.y_2<String, ChatMessage>, j3.y_2(), j3.v_2(), j3.v_2(), scope, chatId, soundPlayer,
            opponentId, chatDoc as cf.j_2, "adminUnreadCount", "adminLastReadAt", flag(false), flag(false), flag(false),
            flag(false), messages, MutableStateJoin<ChatMessage?>(null), flag(false), flag(false),
            MutableStateJoin<String?>(null), j3.v_2(), messages, j3.y_2(), opponentId, flag(false),
        )
    }

    /** UriSelectionHandler2 for this thread: a picked file is sent through ChatMessageUtils.sendFileMessage, queued with the texts. */
    fun attachHandler(scope: kotlinx.coroutines.CoroutineScope): (Uri?) -> Unit {
        fun state() = MutableStateJoin<Any?>(null)
        val me = FirebaseAuth.getInstance().currentUser
        val myName = me?.displayName?.takeIf { it.isNotBlank() } ?: "New message"
        val handler = UriSelectionHandler2(
            context, messagesRef, chatId, currentUserId, opponentId, j3.v_2<Any?>(), j3.v_2<Any?>(), pending, queue, activeUpload, clock,
            state(), scope, reply, MutableStateJoin<Any?>(false), state(), state(), listState, messages, state(), chatDoc as cf.j_2,
            state(), chatId, soundPlayer, FirebaseAuth.getInstance(), android.os.Handler(android.os.Looper.getMainLooper()), myName, uploadJob,
        )
        // A photo or video opens the thread's preview (mediaPreviewContent), anything else goes out as a file.
        return { uri ->
            val type = uri?.let { context.contentResolver.getType(it) }.orEmpty()
            if (uri != null && (type.startsWith("image/") || type.startsWith("video/"))) mediaPreview.value = uri
            else handler.invoke(uri)
        }
    }

    /**
     * UserPresenceUpdater on the peer's users document: whether the peer types ([typing]); a document gone (the account
     * deleted) forgets the thread on this device. Its blocked flag (users/{peer}.blocked, which nothing writes) is not
     * the header's: that comes from the chat's document ([conversationListener]).
     */
    @Suppress("UNCHECKED_CAST")
    fun presenceUpdater() = UserPresenceUpdater(
        context, currentUserId, chatId, {}, opponentId, MutableStateJoin(emptyList()), MutableStateJoin<String?>(null),
        typing as androidx.compose.runtime.MutableState<Boolean>, MutableStateJoin(false), MutableStateJoin<Long?>(null), MutableStateJoin(false),
    )

    /** Set while this side's own delete of the chat runs (ConfirmActionHandler kind 0), and the delete's loading flag. */
    val deletingChat = MutableStateJoin(false)
    val chatDeleteLoading = MutableStateJoin(false)

    /** Either side's block, the combined state of [conversationListener]: the thread's emoji and reactions are not sent while it holds. */
    val blocked = MutableStateJoin(false)

    /**
     * ConversationStateListener on [chatDoc]. blockedByUids holds the uids that blocked (UiActionTask kind 5 adds the
     * acting user, as kind 4 writes it as blockedBy): the listener's slot filled from the viewer's own uid is the peer
     * blocked by this user, the header's [HeaderStates.blocked] (the menu's Block or Unblock); the one filled from the
     * peer's uid is this user blocked by the peer. A delete for both by the peer (deletedForBothAt, deletedByUid) once
     * the chat was seen clears the thread here ([chatId] its cache key, [messages] its list) and runs [onExit]; this
     * side's own delete ([deletingChat]) does not. The chat's mute and pin are kept on the device (SettingsStore), so
     * the listener's muted, pinned and last-read states are not read here.
     */
    @Suppress("UNCHECKED_CAST")
    fun conversationListener(scope: kotlinx.coroutines.CoroutineScope, header: HeaderStates, onExit: () -> Unit) = ConversationStateListener(
        currentUserId, scope, "muted", "pinned", "adminLastReadAt", opponentId, MutableStateJoin(false), MutableStateJoin(false), deletingChat,
        context, chatId, chatId, onExit, messages as x2.c1_2<Boolean>, MutableStateJoin(false), MutableStateJoin(false), MutableStateJoin<Long?>(null),
        header.blocked, MutableStateJoin(false), blocked,
    )

    /** The photo or video picked for the thread's preview (null: none). */
    val mediaPreview = MutableStateJoin<Any?>(null)

    /**
     * The thread's preview of [mediaPreview] (AttachmentFormContent): Draw opens the doodle editor on a photo, Send
     * hands the media to MediaSender (a photo as a photo message, a video as a file), the composer's text its caption.
     */
    fun mediaPreviewContent(scope: kotlinx.coroutines.CoroutineScope, peerName: MutableStateJoin<String>): AttachmentFormContent {
        fun state() = MutableStateJoin<Any?>(null)
        val myName = FirebaseAuth.getInstance().currentUser?.displayName?.takeIf { it.isNotBlank() } ?: "New message"
        return AttachmentFormContent(
            mediaPreview, ChatPeerProfile(opponentId, peerName.value, avatarUrl = null), context, chatId, currentUserId, opponentId, messagesRef,
            chatDoc as app.firestore.DocumentRef, messages, state(), state(), state(), clock, j3.v_2<Any?>(), pending, reply, state(),
            state(), state(), scope, listState, queue, state(), state(), android.os.Handler(android.os.Looper.getMainLooper()), chatId,
            soundPlayer, myName, FirebaseAuth.getInstance(), state(), state(), state(), state(), firestore, "Chat", input, state(),
            state(), state(), state(), state(), j3.v_2<Any?>(), state(),
        )
    }

    /** The message picked by a long press as one state (MediaEditorContent2's picked message): letting it go unpicks it. */
    val picked = MutableStateJoin(object : androidx.compose.runtime.MutableState<ChatMessage?> {
        override var value: ChatMessage?
            get() = messages.value.firstOrNull { it.id in selectedKeys.value }
            set(message) { selectedKeys.value = setOfNotNull(message?.id) }
        override fun component1() = value
        override fun component2(): (ChatMessage?) -> Unit = { value = it }
    })
    /** The picked messages as a list (MediaEditorContent2 offers a reply for exactly one). */
    val pickedList = x2.StateView(androidx.compose.runtime.derivedStateOf { messages.value.filter { it.id in selectedKeys.value } })

    /**
     * The picked message's forward (the bar's Forward): a copy goes to Saved Messages (ChatActions.forwardToSaved) under
     * its sender's name; a text not decrypted is not forwarded.
     */
    fun forwardAction(scope: kotlinx.coroutines.CoroutineScope, peerName: MutableStateJoin<String>): () -> Unit = {
        val message = picked.value
        selectedKeys.value = emptySet()
        if (message != null && message.text.isNotBlank() && !message.decryptionFailed) {
            val from = if (message.fromUid == currentUserId) FirebaseAuth.getInstance().currentUser?.displayName.orEmpty() else peerName.value
            scope.launch {
                val result = runCatching { chat.ChatActions.forwardToSaved(message.text, "chat", chatId, from, message.id) }
                Toast.makeText(context, if (result.isSuccess) "Forwarded to Saved Messages." else result.exceptionOrNull()?.message ?: "Could not forward.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The thread's bottom area (MediaEditorContent2) with the thread's states: the edited message and its draft, the
     * answered one, the picked ones, the input, the emoji and sticker panel's flag; the send (SendMessageAction through
     * MediaUploadAction) and the sticker's (StickerSelectHandler) take the same values SendMessageAction took here.
     */
    @Suppress("UNCHECKED_CAST")
    fun bottomBar(
        column: app.sheet.LayoutScope, scope: kotlinx.coroutines.CoroutineScope, forward: () -> Unit, emoji: (Any?) -> Unit,
        launcher: e.m_2, peerName: String,
    ): MediaEditorContent2 {
        fun state() = MutableStateJoin<Any?>(null)
        return MediaEditorContent2(
            column, pickedList as x2.d3_2<List<*>>, editDraft as x2.c1_2<String?>, reply as x2.c1_2<ChatMessage?>, picked, forward,
            input as x2.c1_2<String?>, context, currentUserId, chatId, messages as x2.c1_2<Any?>, messagesRef, scope,
            chatDoc as app.firestore.DocumentRef, opponentId, queue, clock, pending as j3.y_2<Any?, Any?>, j3.v_2<Any?>(), j3.v_2<Any?>(),
            state(), state(), flight, pending as j3.y_2<Any?, Any?>, MutableStateJoin<Any?>(false), state(), messages as x2.c1_2<Any?>,
            listState, soundPlayer, FirebaseAuth.getInstance(), emojiPanel, state(), state(), state(), launcher, state(), emoji,
            MutableStateJoin(false), editing, MutableStateJoin(false), MutableStateJoin<String?>(peerName), state(),
        )
    }
}

/**
 * Secure chat's recovery page, in the readiness page's place while this device must restore the account's keys
 * (RECOVERY_REQUIRED: the identity is gone, a backup exists): the recovery code restores the private chats
 * (PrivateChatRestore); a short or wrong code is refused with its reason. "Continue without past texts" asks first
 * (RecoveryDialogContent), then starts over with a new identity and code.
 */
@Composable
private fun SecureChatRecoveryPage(context: Context, uid: String, onBack: () -> Unit, onRestore: () -> Unit) {
    val scope = rememberCoroutineScope()
    val code = remember { MutableStateJoin("") }
    val error = remember { MutableStateJoin<String?>(null) }
    val busy = remember { MutableStateJoin(false) }
    val dialog = remember { MutableStateJoin<Any?>(false) }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TextButton(onClick = onBack) { Text("Back") }
        Text("Restore private chats", style = MaterialTheme.typography.titleLarge)
        Text("Enter your recovery code to restore private chats.", color = MaterialTheme.colorScheme.onSurfaceVariant)
        androidx.compose.material3.OutlinedTextField(
            code.value, { code.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Recovery code") },
        )
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // While the restore runs, its progress (the first commit's ComposableSlots kind 2 on the recovery state) stands
        // in the Restore button's place.
        val recovery by SecureChatRecovery.state.collectAsState()
        val restoring = remember { MutableStateJoin<Any?>(recovery) }.also { it.value = recovery }
        if (recovery.uid == uid && recovery.phase == AccountStatus.RESTORING) {
            ComposeBridge.Lowered { c, changed -> app.story.ComposableSlots(restoring, 2).invoke(null, c, changed) }
        } else androidx.compose.material3.Button(enabled = !busy.value, onClick = {
            busy.value = true
            error.value = null
            onRestore()
            scope.launch {
                val result = e2ee.PrivateChatRestore.restore(context, uid, code.value)
                busy.value = false
                // A code that does not open the backup is told by the state (its AEAD check); others by the failure.
                result.exceptionOrNull()?.let { failure ->
                    error.value = SecureChatRecovery.state.value.takeIf { it.uid == uid && it.phase == AccountStatus.FAILED }?.message
                        ?: failure.localizedMessage ?: "Private chats could not be restored."
                }
            }
        }) { Text("Restore") }
        TextButton(enabled = !busy.value, onClick = { dialog.value = true }) { Text("Continue without past texts") }
    }
    if (dialog.value == true) {
        val dialogError = remember { MutableStateJoin<String?>(null) }
        val creating = remember { MutableStateJoin(false) }
        val result = remember { MutableStateJoin<Any?>(null) }
        val focus = q3.FocusJoin.wrap(androidx.compose.ui.platform.LocalFocusManager.current)
        val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current?.let { m4.KeyboardJoin.wrap(it) }
        androidx.compose.ui.window.Dialog(onDismissRequest = { if (!creating.value) dialog.value = false }) {
            androidx.compose.material3.Surface(shape = RoundedCornerShape(20.dp)) {
                Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    ComposeBridge.Lowered { c, changed ->
                        app.navigation2.RecoveryDialogContent(context, uid, scope, keyboard ?: return@Lowered, focus, dialogError, dialog, creating, result)
                            .invoke(t1.z_2.a, c, changed)
                    }
                }
            }
        }
    }
}

/** The header's states: the title's text, the header menu and the info menu shown, ToolbarContent2's others, the peer blocked. */
private class HeaderStates {
    val text = MutableStateJoin<Any?>("")
    val haze = hh.LayoutScope()
    val menuOpen = MutableStateJoin<Any?>(false)
    val infoOpen = MutableStateJoin<Any?>(false)
    val search = MutableStateJoin<Any?>(false)
    val active = MutableStateJoin<Any?>(false)
    val busy = MutableStateJoin<Any?>(false)
    val failed = MutableStateJoin<Any?>(false)
    val blocked = MutableStateJoin(false)
}

/**
 * The chat's info menu (AnchoredPopupMenuContent2) while the header's Chat info is picked: the encryption label (end to
 * end where the peer has secure-chat keys, [encrypted]), mute or unmute (SettingsStore's muted chats, which home's list
 * reads), Block or Unblock user (UiActionTask kind 5: the viewer's uid added to or taken from the chat's blockedByUids;
 * the label follows the chat's document), and Delete chat (ConfirmActionHandler kind 0: the messages deleted for both,
 * the chat's document marked, the thread's local copies dropped, then [onDeleted]).
 */
@Composable
private fun ChatInfoMenu(thread: DirectChatState, header: HeaderStates, encrypted: Boolean, onDeleted: () -> Unit) {
    // The delete ends in navigation and the block's failure in a toast, both main-thread only: the menu's jobs run there.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    @Suppress("UNCHECKED_CAST")
    val block = remember(thread.chatId) {
        app.story.UiActionTask(
            header.blocked as x2.c1_2<Any?>, scope, MutableStateJoin<Any?>(false), thread.context, thread.chatDoc, thread.currentUserId,
            MutableStateJoin<Any?>(false),
        )
    }
    // The delete's three keys name the chat document's own fields that the running code writes: "adminTyping", the
    // typing flag the thread's sends clear (StickerMessageTask, MessageSendAction); "userUnreadCount", the count a file
    // sent in the thread raises (FileMessageSender); "adminUnreadCount", the unread count a text raises (FirestoreSyncJob)
    // and the thread's seen marks set back to 0 (ChatMessageSync). Home's list (ChatListLoader) reads the emptied last message.
    val delete = remember(thread.chatId) {
        ConfirmActionHandler(
            scope, thread.deletingChat, thread.context, thread.currentUserId, thread.chatId, thread.chatId, onDeleted, thread.messagesRef,
            thread.firestore, thread.opponentId, thread.chatDoc as app.firestore.DocumentRef, "adminTyping", "userUnreadCount", "adminUnreadCount",
            thread.chatDeleteLoading,
        )
    }
    val muted = remember(thread.chatId) { MutableStateJoin(app.emoji.SettingsStore.isChatMuted(thread.context, thread.currentUserId, thread.chatId)) }
    val colors = MaterialTheme.colorScheme
    val toggleMute = {
        val next = !muted.value
        muted.value = next
        scope.launch { app.emoji.SettingsStore.setChatMuted(thread.context, thread.currentUserId, thread.chatId, next) }
        Unit
    }
    val card = remember(thread.chatId) { MutableStateJoin(false) }
    androidx.compose.material3.DropdownMenu(expanded = header.infoOpen.value == true, onDismissRequest = { header.infoOpen.value = false }) {
        ComposeBridge.Lowered { c, changed ->
            AnchoredPopupMenuContent2(
                { open -> header.infoOpen.value = open }, { card.value = true }, colors.outline.value.toLong(), false, toggleMute, block, delete,
                colors.onSurface.value.toLong(), encrypted, colors.primary.value.toLong(), muted.value, header.blocked.value,
                colors.error.value.toLong(),
            ).invoke(t1.z_2.a, c, changed)
        }
    }
    // The encryption item opens the secret chat card (ChipContentLambda id 0 draws SecretChatSettingsLambda kind 0); its button closes it.
    if (card.value) androidx.compose.ui.window.Dialog(onDismissRequest = { card.value = false }) {
        ComposeBridge.Lowered { c, changed ->
            ChipContentLambda(c2.g_2.a(24), encrypted, { card.value = false }, colors.primary.value.toLong(), u2.ThemeColors.of(colors), encrypted).invoke(c, changed)
        }
    }
}
