package app.chat

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.navigation.NavHostController
import app.navigation2.PhotoEditCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import x2.ComposeBridge
import x2.MutableStateJoin

/**
 * The route saved_messages: the signed-in user's own notes thread (saved_messages/{uid}/messages).
 * The first commit's pieces do the work: MessageSyncListener keeps the rows as the server has them,
 * SaveContactAction shows a text at once and SaveMessageTask writes it, or saves an edit by EditMessageJob (cancelled with
 * CancelEditingSavedMessage), a delete by BranchTask (DeleteSelectedMessages); each keeps the thread's
 * last-message preview. Attach picks a file: a photo or video waits in the thread's preview (SavedMessagesComposer),
 * the typed text its caption, anything else goes at once (UriSelectionHandler3); either is shown while it uploads,
 * one upload at a time, the rest queued for QueueDrainer. A long press picks a row for Edit (a saved photo's opens the
 * photo editor's preview, whose result PhotoEditCallback kind 1 saves with the typed caption) or Delete, an uploading
 * one for Cancel upload (RemoveItemAction); back leaves. [channelRepository],
 * [onSignOut] and [onItemClick] are NavGraphSetup's, which the thread does not use yet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavedMessagesScreen(channelRepository: Any?, onSignOut: () -> Unit, navController: NavHostController, onItemClick: (Any?) -> Unit) {
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
    val context = LocalContext.current.applicationContext
    val firestore = remember { FirebaseFirestore.getInstance() }
    val scope = rememberCoroutineScope()
    val state = remember(uid) { SavedMessagesState(uid, firestore) }
    val soundPlayer = remember { app.media.SoundPlayer(context) }
    DisposableEffect(soundPlayer) { onDispose { soundPlayer.release() } }

    DisposableEffect(uid) {
        // The listener is given the pending ids that SaveContactAction fills: the snapshot that holds a note takes its
        // id out, and its row's pending clock goes.
        val registration = state.messagesRef.orderBy("createdAtMs").a(
            MessageSyncListener(
                context, uid, state.loading, emptyList(), state.rows, state.localUris, state.pendingIds, state.hasMessages,
            )
        )
        onDispose { registration.remove() }
    }

    val editing = state.editingMessage.value
    val pickedRows = state.rows.value.filter { it.id in state.selectedIds.value }
    val picked = pickedRows.singleOrNull()
    val focus = q3.FocusJoin.wrap(androidx.compose.ui.platform.LocalFocusManager.current)
    val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current?.let { m4.KeyboardJoin.wrap(it) } ?: NO_KEYBOARD
    // The first commit's send/edit action: an edit shows at once and EditMessageJob writes it (the row goes back if
    // the write fails); a new text shows at once and SaveMessageTask writes it (the row goes if the write fails).
    val save = SaveContactAction(
        state.editingMessage, uid, context, scope, state.draftText, state.savingEdit, state.rows, state.editingFlag,
        state.messagesRef, firestore, soundPlayer, state.draftText, state.sending, state.pendingFlight,
        state.lastSentAt, state.pendingIds, state.selectedId, state.replyTarget, state.editingDraft,
    )

    // The attach button's picker, as the thread's: a photo or video opens the preview, anything else is saved at once.
    val saveFile = remember(uid) { state.fileHandler(context, firestore, soundPlayer) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val type = uri?.let { context.contentResolver.getType(it) }.orEmpty()
        if (uri != null && (type.startsWith("image/") || type.startsWith("video/"))) state.mediaPreview.value = uri else saveFile.invoke(uri)
    }
    // Each newly queued upload wakes QueueDrainer's turn (a no-op while one runs).
    LaunchedEffect(uid, state.queue.value.lastOrNull()?.documentId) { state.drain(context, firestore, soundPlayer) }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).navigationBarsPadding().imePadding()) {
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            with(
                ChatHeaderLayout(
                    compact = false, avatarImage = null, isSelected = false, borderWidth = 2.dp,
                    primaryColor = MaterialTheme.colorScheme.surface, accentColor = MaterialTheme.colorScheme.primary,
                    tintColor = MaterialTheme.colorScheme.outline, containerColor = MaterialTheme.colorScheme.surface,
                    title = "Saved Messages", fallbackTitle = "Saved Messages", icon = { navController.popBackStack() },
                    iconTint = MaterialTheme.colorScheme.onSurface, onClick = null, subtitle = "", timestamp = "",
                    badgeColor = MaterialTheme.colorScheme.primary, textColor = MaterialTheme.colorScheme.onSurface,
                    trailingContent = null,
                )
            ) { Content() }
        }
        val rows = state.rows.value
        // The first commit's viewport query (TextLayoutQuery's default kind), read before the list lays out a change: the
        // rows the list opens with, and a row saved while it shows its end, bring the newest row in by its end.
        val atEnd = remember(uid) { androidx.compose.runtime.derivedStateOf { (state.viewport.invoke() as SavedMessagesViewport).wasAtBottom } }.value
        LaunchedEffect(rows.lastOrNull()?.id) { if (atEnd && rows.isNotEmpty()) state.listState.toEnd(rows.lastIndex) }
        // A list at its end stays there when it gets shorter (the keyboard up, the field wrapping), as the channel page's feed
        // does: the list by itself keeps its first visible row, which would leave its end, and the next row saved, out of view.
        LaunchedEffect(state.listState) { state.listState.real.keepEndWhenShorter { state.listState.toEnd(it) } }
        // A picked photo or video waits over the list's foot in the thread's preview (SavedMessagesComposer), as a
        // saved photo being edited does in the photo editor's; the input bar stays under it for the caption.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            LazyColumn(Modifier.fillMaxSize(), state = state.listState.real, contentPadding = PaddingValues(vertical = 8.dp)) {
                // The first commit's Saved Messages rows (MessageItemContent: day header, MessageRow2's place, MessageRowContent2's bubble).
                v1.j_2.of(this).r(rows.size, { index: Int -> rows[index].id }, null, state.rows(rows, scope, focus, keyboard, context))
            }
            val preview = remember(uid) { state.mediaPreviewContent(context, firestore, soundPlayer) }
            ComposeBridge.Lowered { c, changed -> preview.invoke(true, c, changed) }
            state.photoEdit.value?.let { photo -> PhotoEditPreview(state, photo, context, scope, firestore) }
        }
        if (pickedRows.isNotEmpty() && editing == null) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                if (picked != null && !picked.uploading) TextButton(onClick = {
                    // A saved photo opens the photo editor's preview on its file (the local copy where there is one).
                    if (picked.isEditable()) {
                        state.photoEdit.value = picked
                        state.photoEditUri.value = Uri.parse(picked.localFileUri.ifBlank { picked.fileUrl })
                    } else state.editingMessage.value = picked
                    state.draftText.value = picked.text
                    state.selectedIds.value = emptySet()
                }) { Text("Edit") }
                // A row still uploading is let go, its upload cancelled or taken off the queue.
                val uploading = pickedRows.filter { it.uploading }
                if (uploading.isNotEmpty()) TextButton(onClick = {
                    uploading.forEach { row ->
                        RemoveItemAction(row, JsonIgnoreUnknown.pendingMap[uid], uid, state.queue, state.pendingIds, state.rows, state.hasMessages).invoke()
                    }
                    state.selectedIds.value = emptySet()
                }) { Text("Cancel upload") }
                TextButton(onClick = {
                    BranchTask(pickedRows, uid, scope, state.deletingIds, state.deleteNotice, state.deleteMenu, state.deleteRows, state.messagesRef,
                        context, state.rows, firestore, state.selectedIds).invoke()
                }) { Text("Delete") }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (editing != null) {
                TextButton(onClick = CancelEditingSavedMessage(state.editingMessage, state.editingFlag, state.draftText)) { Text("Cancel") }
            }
            IconButton(onClick = { picker.launch("*/*") }, enabled = editing == null) {
                Icon(Icons.Filled.AttachFile, contentDescription = "Attach")
            }
            OutlinedTextField(
                value = state.draftText.value,
                onValueChange = { state.draftText.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Message") },
            )
            TextButton(onClick = save) { Text(if (editing != null) "Save" else "Send") }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun MutableStateJoin<*>.any() = this as x2.c1_2<Any?>

/** Scrolls to row [last], then on by its height: a row taller than the list is brought in by its end, leaving the list at its end. */
private suspend fun v1.e0_2.toEnd(last: Int) {
    l(last, 0)
    real.layoutInfo.visibleItemsInfo.lastOrNull()?.let { real.scrollBy(it.size.toFloat()) }
}

/**
 * A saved photo in the photo editor's preview (the thread's, ChatUtils2.MediaPreview): Crop and Draw edit it as a picked
 * photo's, Close lets it go, and its Send hands the edited file, the typed caption and its ratio to PhotoEditCallback
 * kind 1, which shows it at once and saves it (StickerEditSaver: the upload, then the message's document).
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PhotoEditPreview(state: SavedMessagesState, photo: SavedMessageRow, context: android.content.Context, scope: kotlinx.coroutines.CoroutineScope, firestore: FirebaseFirestore) {
    val uri = state.photoEditUri.value
    val caption = state.draftText as x2.c1_2<String?>
    val save = remember(photo) {
        PhotoEditCallback(
            photo, state.uid, false, context, scope, state.savingEdit.any(), state.rows.any(), state.localUris.any(), state.messagesRef,
            firestore, MutableStateJoin<Any?>(false), state.photoEditUri.any(), state.photoEditor.any(), state.photoEdit.any(),
        )
    }
    ChatUtils2.MediaPreview(
        uri, "Saved Messages", caption.value, null, false, false, state.photoEditor.value != null,
        StateActionCallback(state.photoEditor, 1) as () -> Unit,
        app.story.StateUpdateAction(state.photoEditor.any(), state.photoEditUri.any(), 28) as (Any?) -> Unit,
        app.messages.delete.DeleteMessageCallback(state.photoEditor, state.photoEditUri, 1),
        app.story.FormResetAction(2, state.photoEditUri, caption, MutableStateJoin<Any?>(null), state.photoEdit, state.photoEditor) as () -> Unit,
        (if (uri != null) CaptionCallback(uri, caption, state.photoEditor, 2) else { _: String -> }) as (Any?) -> Unit,
        null, { edited: Any?, text: Any?, ratio: Any? -> save.invoke(edited, text, ratio); state.draftText.value = "" },
        false, false, null, false, false, true, androidx.compose.runtime.currentComposer, 0, 0, 0, 0,
    )
}

/** The keyboard stand-in where the window gives no keyboard controller (there is none to hide). */
private val NO_KEYBOARD = m4.KeyboardJoin.wrap(object : androidx.compose.ui.platform.SoftwareKeyboardController {
    override fun show() {}
    override fun hide() {}
})

/** What the Saved Messages pieces share while the screen is open. */
private class SavedMessagesState(val uid: String, firestore: FirebaseFirestore) {
    /**
     * The first commit's row of each note (MessageItemContent): the picked ids, the rows being deleted, the
     * writes still pending (the bubble marks them), the marked row, the row being edited (the focus), and the
     * row's Cancel upload (RemoveItemAction), which a photo's close runs while it uploads.
     */
    fun rows(list: List<SavedMessageRow>, scope: kotlinx.coroutines.CoroutineScope, focus: q3.l, keyboard: m4.t2_2, context: android.content.Context): MessageItemContent {
        fun state() = MutableStateJoin<Any?>(null)
        return MessageItemContent(
            list, null, false, selectedIds.any(), false, deletingIds.any(), focus, keyboard, pendingIds.any(), state(), state(), state(), state(),
            list, rowHeight, rows.any(), state(), selectedId.any(), editingMessage.any(), "", ChatMessageUtils.bubbleMaxWidth, scope, listState,
            state(), FirebaseAuth.getInstance().currentUser!!, state(), state(), state(), "", state(), context, state(),
            j3.y_2<Any?, Any?>(), state(), state(), messagesRef,
            { row -> RemoveItemAction(row as SavedMessageRow, JsonIgnoreUnknown.pendingMap[uid], uid, queue, pendingIds, rows, hasMessages).invoke() }, { _, _ -> },
        )
    }

    /** The local copies of saved photos and videos (id to Uri), which the listener keeps on the stored rows. */
    val localUris = MutableStateJoin<Map<String, String>>(emptyMap())
    /** The uploads waiting while another runs, which QueueDrainer sends in turn. */
    val queue = MutableStateJoin<List<SavedPendingUpload>>(emptyList())
    /** The picked photo or video in the preview, the one open in its editor, its crop and the last upload error (none told). */
    val mediaPreview = MutableStateJoin<Uri?>(null)
    val mediaEditor = MutableStateJoin<Uri?>(null)
    val mediaBounds = MutableStateJoin<r3.c_2?>(null)
    val uploadError = MutableStateJoin<Any?>(null)
    /** The saved photo being edited, its file in the photo editor's preview, and that file while its editor is open. */
    val photoEdit = MutableStateJoin<SavedMessageRow?>(null)
    val photoEditUri = MutableStateJoin<Uri?>(null)
    val photoEditor = MutableStateJoin<Uri?>(null)
    private var draining = false

    /** The preview of a picked photo or video (SavedMessagesComposer); its Send saves it as a file of Saved Messages. */
    @Suppress("UNCHECKED_CAST")
    fun mediaPreviewContent(context: android.content.Context, firestore: FirebaseFirestore, player: app.media.SoundPlayer) = SavedMessagesComposer(
        mediaPreview, mediaEditor, draftText as x2.c1_2<String?>, mediaBounds, MutableStateJoin<Any?>(null), uid, context, false, rows.any(),
        messagesRef, lastSentAt, hasMessages.any(), uploadError, pendingIds.any(), false, localUris.any(), firestore, player, queue,
        MutableStateJoin(false),
    )

    /** A picked file that is neither a photo nor a video (UriSelectionHandler3): shown at once, then sent or queued. */
    fun fileHandler(context: android.content.Context, firestore: FirebaseFirestore, player: app.media.SoundPlayer) = UriSelectionHandler3(
        false, uid, context, false, messagesRef, rows.any(), lastSentAt, hasMessages.any(), uploadError, pendingIds.any(), localUris.any(),
        firestore, player, queue.any(),
    )

    /**
     * QueueDrainer's turn: once the running upload ends, the queued ones go one at a time, each as the owner's running
     * upload (a pick meanwhile queues behind it; RemoveItemAction cancels it). One that fails goes back to the queue's
     * front and waits for the next pick. It runs in the app's scope, as the running upload does.
     */
    fun drain(context: android.content.Context, firestore: FirebaseFirestore, player: app.media.SoundPlayer) {
        if (draining || queue.value.isEmpty()) return
        draining = true
        ChatScopeHolder.appScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            try {
                while (true) {
                    JsonIgnoreUnknown.jobs[uid]?.join()
                    val next = queue.value.firstOrNull() ?: break
                    val send = launch {
                        QueueDrainer().drainQueue(false, uid, messagesRef, context, queue, localUris.any(), rows.any(), firestore, player, pendingIds.any(), hasMessages.any())
                    }
                    JsonIgnoreUnknown.jobs[uid] = send
                    JsonIgnoreUnknown.pendingMap[uid] = PersistentSavedUpload(
                        next.documentId, next.details.displayName, next.details.mimeType, next.uri, next.caption, next.imageAspectRatio, next.startedAtMillis, 0f, false,
                    )
                    send.join()
                    JsonIgnoreUnknown.jobs.remove(uid, send)
                    if (JsonIgnoreUnknown.pendingMap[uid]?.documentId == next.documentId) JsonIgnoreUnknown.pendingMap.remove(uid)
                    if (queue.value.firstOrNull() == next) break
                }
            } finally {
                draining = false
            }
        }
    }

    val listState = ChatViewModel()
    val rowHeight = x2.i1_2(0)
    val messagesRef: cf.c_2 = firestore.collection("saved_messages").document(uid).collection("messages")
    val rows = MutableStateJoin<List<SavedMessageRow>>(emptyList())
    /** Where the list shows (its first row and offset) and whether it shows its end. */
    val viewport = TextLayoutQuery(listState, rows.any(), 6)
    val loading = MutableStateJoin(true)
    val hasMessages = MutableStateJoin(false)
    val pendingIds = MutableStateJoin<Set<String>>(emptySet())
    val selectedId = MutableStateJoin<String?>(null)
    val selectedIds = MutableStateJoin<Set<String>>(emptySet())
    val deletingIds = MutableStateJoin<Set<String>>(emptySet())
    /** The delete's (BranchTask case 5) notice, menu flag and rows awaiting it, which it clears as it starts. */
    val deleteNotice = MutableStateJoin<String?>(null)
    val deleteMenu = MutableStateJoin(false)
    val deleteRows = MutableStateJoin<List<SavedMessageRow>>(emptyList())
    val editingMessage = MutableStateJoin<SavedMessageRow?>(null)
    val editingFlag = MutableStateJoin(false)
    val editingDraft = MutableStateJoin<SavedOutgoingText?>(null)
    val replyTarget = MutableStateJoin<String?>(null)
    val draftText = MutableStateJoin("")
    val savingEdit = MutableStateJoin(false)
    val sending = MutableStateJoin(false)
    val pendingFlight = MutableStateJoin(false)
    val lastSentAt = x2.j1_2(0L)
}
