package app.navigation2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import app.chat.AppActions
import app.chat.ChatListenerEffect
import app.chat.HomeChatThread
import app.chat.HomeUserPresence
import app.chat.SnapshotCallback
import app.emoji.SettingsStore
import app.state2.ComposeUtils
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import j3.PendingMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/**
 * The chat list that the Chats tab's AppActions(..) draws: HomeChatsPage, whose routes open through
 * [onSelect] (a channel once selected), with the call history over it from its Calls entry until back.
 */
@Composable
internal fun ChatListPage(viewModel: ChannelViewModel, onSelect: (String) -> Unit) {
    val callsOpen = androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf(false) }
    if (callsOpen.value) return CallHistoryRoute(onBack = { callsOpen.value = false })
    val userProfile by viewModel.userProfile.collectAsState()
    val channels by viewModel.channels.collectAsState()
    HomeChatsPage(viewModel, userProfile, channels, { id -> viewModel.selectChannel(id); onSelect("channel") }, { onSelect("saved_messages") }, { callsOpen.value = true }, onSelect)
}

/**
 * The Chats tab's page: the search field, the Saved Messages row, the user's direct chats (the
 * first commit's ChatListenerEffect and its loader; names, photos and presence through
 * SnapshotCallback's users listener), pinned ones first, each with its last message, time, unread
 * badge and muted mark; a long press pins, mutes or archives a chat, a swipe archives it with an
 * Undo; the archived chats open below the list; then the user's channels and the call history's entry. A chat opens on the
 * talk_to_admin route, as TalkToAdminCollector opens a chat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeChatsPage(
    viewModel: ChannelViewModel,
    userProfile: Map<String, Any?>?,
    channels: List<Map<String, Any?>>,
    onOpenChannel: (String) -> Unit,
    onOpenSavedMessages: () -> Unit,
    onOpenCalls: () -> Unit,
    onNavigate: (String) -> Unit,
) {
    val context = LocalContext.current
    val uid by viewModel.currentUid.collectAsState()
    val me = uid.orEmpty()
    val firestore = remember { FirebaseFirestore.getInstance() }
    val scope = rememberCoroutineScope()
    val threadsState = remember { ComposeUtils.stateOf<Any?>(emptyList<HomeChatThread>()) }
    val membersState = remember { ComposeUtils.stateOf<Any?>(emptyMap<String, String>()) }
    val typingState = remember { ComposeUtils.stateOf<Any?>(emptySet<String>()) }
    val blockedState = remember { ComposeUtils.stateOf<Any?>(emptySet<String>()) }
    val pinnedState = remember { ComposeUtils.stateOf<Any?>(emptySet<String>()) }
    val enabledState = remember { ComposeUtils.stateOf(true) }
    val chatCache = remember { PendingMap() }
    DisposableEffect(me) {
        ChatListenerEffect(me, firestore, enabledState, true, context, threadsState, membersState, typingState, blockedState, pinnedState, chatCache, scope)(x2.k0_2()) as DisposableEffectResult
    }
    @Suppress("UNCHECKED_CAST")
    val threads = threadsState.value as List<HomeChatThread>
    // The chats' users: their names and photos, and whether they are online (SnapshotCallback kind 1).
    val presenceState = remember { ComposeUtils.stateOf<Any?>(emptyMap<String, HomeUserPresence>()) }
    val profilesState = remember { ComposeUtils.stateOf<Any?>(emptyMap<String, Pair<String, String?>>()) }
    val peers = threads.map { it.userUid }.distinct().sorted()
    DisposableEffect(peers) {
        val registrations = peers.chunked(10).map { chunk ->
            firestore.collection("users").whereIn(FieldPath.documentId(), chunk).a(SnapshotCallback(presenceState, profilesState, 1))
        }
        onDispose { registrations.forEach { it.remove() } }
    }
    @Suppress("UNCHECKED_CAST")
    val profiles = profilesState.value as Map<String, Pair<String, String?>>
    @Suppress("UNCHECKED_CAST")
    val presence = presenceState.value as Map<String, HomeUserPresence>
    // The chat marks as the store's fast prefs keep them; each change reads them again.
    var marksVersion by remember { mutableStateOf(0) }
    val archived = remember(me, marksVersion) { SettingsStore.readArchivedChatIds(context, me) }
    val muted = remember(me, marksVersion, threads) { threads.map { it.chatId }.filter { SettingsStore.isChatMuted(context, me, it) }.toSet() }
    val pinned = remember(me, marksVersion) { SettingsStore.readPinnedChatIds(context, me) }
    var query by remember { mutableStateOf("") }
    var showArchived by remember { mutableStateOf(false) }
    val snackbars = remember { SnackbarHostState() }

    val named = threads.map { thread ->
        val profile = profiles[thread.userUid]
        val state = presence[thread.userUid]
        thread.copy(
            displayName = profile?.first.orEmpty(),
            profileImageUrl = profile?.second,
            online = state?.isOnline == true,
            lastSeenAt = state?.lastSeenAt ?: 0L,
        )
    }
    val matching = named.filter { it.matches(query) }
    val (archivedThreads, activeThreads) = matching.partition { it.chatId in archived }
    val ordered = activeThreads.sortedByDescending { it.chatId in pinned }
    // The thread route names the other user (TalkToAdminScreen).
    val openChat: (HomeChatThread) -> Unit = { onNavigate("talk_to_admin?threadId=${it.userUid}") }
    val archive: (HomeChatThread, Boolean) -> Unit = { thread, on ->
        // The store writes its fast prefs before its DataStore edit suspends: the list reads them at once.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { SettingsStore.setArchivedChat(context, me, thread.chatId, on); marksVersion++ }
        marksVersion++
    }
    val archiveWithUndo: (HomeChatThread) -> Unit = { thread ->
        archive(thread, true)
        scope.launch {
            val result = snackbars.showSnackbar("Chat archived", actionLabel = "Undo", duration = SnackbarDuration.Short)
            if (result == SnackbarResult.ActionPerformed) archive(thread, false)
        }
    }
    val menuActions = ChatMenuActions(
        pin = { thread -> SettingsStore.setChatPinned(context, me, thread.chatId, thread.chatId !in pinned); marksVersion++ },
        mute = { thread -> scope.launch { SettingsStore.setChatMuted(context, me, thread.chatId, thread.chatId !in muted); marksVersion++ } },
        archive = { thread -> if (thread.chatId in archived) archive(thread, false) else archiveWithUndo(thread) },
    )

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // The story feed of the channels the user joined (users/{uid}.joinedChannelIds) and owns.
            app.story.StoriesScreenKt.StoryFeed(uid, (userProfile?.get("joinedChannelIds") as? List<*>).orEmpty().filterIsInstance<String>().map { app.story.StoryChannel(it, "", null) })
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                placeholder = { Text("Search") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
            if (query.isBlank()) {
                PlainRow("Saved Messages", onOpenSavedMessages)
            }
            if (matching.isEmpty() && query.isNotBlank()) {
                Text("No chats found", modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            ordered.forEach { thread -> key(thread.chatId) {
                val dismiss = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
                    if (value == SwipeToDismissBoxValue.EndToStart) archiveWithUndo(thread)
                    false
                })
                SwipeToDismissBox(
                    state = dismiss,
                    enableDismissFromStartToEnd = false,
                    backgroundContent = {
                        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.secondaryContainer).padding(horizontal = 24.dp), contentAlignment = Alignment.CenterEnd) {
                            if (dismiss.dismissDirection == SwipeToDismissBoxValue.EndToStart) Text("Archive", color = MaterialTheme.colorScheme.onSecondaryContainer)
                        }
                    },
                ) {
                    ChatRow(thread, thread.chatId in pinned, thread.chatId in muted, false, openChat, menuActions)
                }
            } }
            if (archivedThreads.isNotEmpty()) {
                PlainRow("Archived chats (${archivedThreads.size})") { showArchived = !showArchived }
                if (showArchived) {
                    archivedThreads.forEach { thread ->
                        key("archived-" + thread.chatId) { ChatRow(thread, thread.chatId in pinned, thread.chatId in muted, true, openChat, menuActions) }
                    }
                }
            }
            Text("Channels", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(start = 16.dp, top = 16.dp))
            channels.filter { it["id"] is String }.forEach { channel ->
                // A blank name is listed as the first commit's channel list shows it (SnapshotCallback kind 0).
                PlainRow((channel["name"] as? String)?.takeIf { it.isNotBlank() } ?: "Untitled channel") { onOpenChannel(channel["id"] as String) }
            }
            Text("Calls", style = MaterialTheme.typography.titleMedium, modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onOpenCalls).padding(16.dp))
        }
        SnackbarHost(snackbars, Modifier.align(Alignment.BottomCenter))
    }
}

/** A search matches the chat's name, the user's id or the last message, ignoring case; a blank search matches all. */
private fun HomeChatThread.matches(query: String): Boolean {
    val q = query.trim()
    return q.isEmpty() || listOf(displayName, username, lastMessage).any { it.contains(q, ignoreCase = true) }
}

private class ChatMenuActions(
    val pin: (HomeChatThread) -> Unit,
    val mute: (HomeChatThread) -> Unit,
    val archive: (HomeChatThread) -> Unit,
)

@Composable
private fun PlainRow(text: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp))
}

/** One chat: name, last message, time, unread badge, pinned and muted marks; a long press opens its menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatRow(
    thread: HomeChatThread,
    pinned: Boolean,
    muted: Boolean,
    archived: Boolean,
    onOpen: (HomeChatThread) -> Unit,
    actions: ChatMenuActions,
) {
    var menu by remember { mutableStateOf(false) }
    Box {
        Row(
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)
                .combinedClickable(onClick = { onOpen(thread) }, onLongClick = { menu = true })
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(thread.displayName.ifBlank { "User" }, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (thread.online) {
                        Spacer(Modifier.width(6.dp))
                        Box(Modifier.size(8.dp).background(Color(0xFF2E7D32), CircleShape))
                    }
                    if (pinned) Icon(Icons.Filled.PushPin, contentDescription = "Pinned", modifier = Modifier.padding(start = 6.dp).size(14.dp))
                    if (muted) Icon(Icons.Filled.NotificationsOff, contentDescription = "Muted", modifier = Modifier.padding(start = 6.dp).size(14.dp))
                }
                Text(
                    thread.lastMessage.ifBlank { "No messages yet" },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Center) {
                if (thread.updatedAt > 0L) Text(AppActions.formatTime(thread.updatedAt), style = MaterialTheme.typography.labelSmall)
                if (thread.unreadCount > 0) {
                    Box(
                        Modifier.padding(top = 4.dp).background(if (muted) Color.Gray else MaterialTheme.colorScheme.primary, CircleShape).padding(horizontal = 7.dp, vertical = 2.dp),
                    ) {
                        Text(thread.unreadCount.toString(), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
        DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
            DropdownMenuItem(text = { Text(if (pinned) "Unpin" else "Pin") }, onClick = { menu = false; actions.pin(thread) })
            DropdownMenuItem(text = { Text(if (muted) "Unmute" else "Mute") }, onClick = { menu = false; actions.mute(thread) })
            DropdownMenuItem(text = { Text(if (archived) "Unarchive" else "Archive") }, onClick = { menu = false; actions.archive(thread) })
        }
    }
}
