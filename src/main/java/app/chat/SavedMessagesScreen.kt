package app.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import x2.MutableStateJoin

/**
 * The route saved_messages: the signed-in user's own notes thread (saved_messages/{uid}/messages).
 * The first commit's pieces do the work: MessageSyncListener keeps the rows as the server has them,
 * SaveContactAction shows a text at once and SaveMessageTask writes it, or saves an edit by EditMessageJob (cancelled with
 * CancelEditingSavedMessage), a delete by BranchTask (DeleteSelectedMessages); each keeps the thread's
 * last-message preview. A long press picks a row for Edit or Delete; back leaves. [channelRepository],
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
                context, uid, state.loading, emptyList(), state.rows, MutableStateJoin(emptyMap()), state.pendingIds, state.hasMessages,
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
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(vertical = 8.dp)) {
            // The first commit's Saved Messages rows (MessageItemContent: day header, MessageRow2's place, MessageRowContent2's bubble).
            v1.j_2.of(this).r(rows.size, { index: Int -> rows[index].id }, null, state.rows(rows, scope, focus, keyboard, context))
        }
        if (pickedRows.isNotEmpty() && editing == null) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                if (picked != null) TextButton(onClick = {
                    state.editingMessage.value = picked
                    state.draftText.value = picked.text
                    state.selectedIds.value = emptySet()
                }) { Text("Edit") }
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

/** The keyboard stand-in where the window gives no keyboard controller (there is none to hide). */
private val NO_KEYBOARD = m4.KeyboardJoin.wrap(object : androidx.compose.ui.platform.SoftwareKeyboardController {
    override fun show() {}
    override fun hide() {}
})

/** What the Saved Messages pieces share while the screen is open. */
private class SavedMessagesState(val uid: String, firestore: FirebaseFirestore) {
    /**
     * The first commit's row of each note (MessageItemContent): the picked ids, the rows being deleted, the
     * writes still pending (the bubble marks them), the marked row, the row being edited (the focus).
     */
    fun rows(list: List<SavedMessageRow>, scope: kotlinx.coroutines.CoroutineScope, focus: q3.l, keyboard: m4.t2_2, context: android.content.Context): MessageItemContent {
        fun state() = MutableStateJoin<Any?>(null)
        return MessageItemContent(
            list, null, false, selectedIds.any(), false, deletingIds.any(), focus, keyboard, pendingIds.any(), state(), state(), state(), state(),
            list, rowHeight, rows.any(), state(), selectedId.any(), editingMessage.any(), "", ChatMessageUtils.bubbleMaxWidth, scope, listState,
            state(), FirebaseAuth.getInstance().currentUser!!, state(), state(), state(), "", state(), context, state(),
            j3.y_2<Any?, Any?>(), state(), state(), messagesRef, {}, { _, _ -> },
        )
    }

    val listState = ChatViewModel()
    val rowHeight = x2.i1_2(0)
    val messagesRef: cf.c_2 = firestore.collection("saved_messages").document(uid).collection("messages")
    val rows = MutableStateJoin<List<SavedMessageRow>>(emptyList())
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
