package app.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyColumn
import app.navigation2.CallHistoryRoute
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.key
import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import app.chat.ChannelSetupScreen
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import androidx.compose.runtime.currentComposer
import app.chat.AnimatedMessageKt
import app.chat.AppActions
import app.chat.ChannelDeleteJob
import app.chat.ChannelItem
import app.chat.PendingChannelDeleteUndo
import app.chat.RequestDeleteChannelsAction
import app.chat.UndoChannelDeletionAction
import app.chat.ChatListenerEffect
import app.chat.ConversationItemContent
import app.chat.ArchivedThreadsList
import app.chat.ContactInfo
import app.chat.SavedMessagesItem
import app.chat.ChannelListItem
import app.chat.ChannelListItemContent
import app.chat.NavRouteLambda
import app.chat.OwnedChannel
import app.call.CallListener
import app.media.ConferenceCoroutine
import androidx.compose.runtime.MutableState
import app.story.MultiActionCallback
import app.chat.SearchBarContent
import app.chat.ThreadListContent
import gp.ContactCache
import app.chat.HomeChatThread
import app.chat.HomeUserPresence
import app.chat.SnapshotCallback
import app.emoji.SettingsStore
import app.state2.ComposeUtils
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import j3.PendingMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import x2.ComposeBridge
import x2.MutableStateJoin

/**
 * Fills [chats], the Chats tab's holder, with the user's direct chats: the first commit's
 * ChatListenerEffect and its loader, the chats' users' names, photos and presence through
 * SnapshotCallback's users listener.
 */
@Composable
internal fun HomeChatsFeed(viewModel: ChannelViewModel, chats: x2.c1_2<List<HomeChatThread>>) {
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
    // The first chats' user photos and the user's own go into the image caches as the list and its users load.
    val selfAvatar = viewModel.userProfile.collectAsState().value?.get("profileImageUrl") as? String
    LaunchedEffect(threads, profiles, selfAvatar) {
        @Suppress("UNCHECKED_CAST")
        ConferenceCoroutine().collectAvatars(context, selfAvatar, threadsState as MutableState<List<HomeChatThread>>, profilesState as MutableState<Map<String, Pair<String?, String?>>>)
    }
    val named = threads.map { thread ->
        val profile = profiles[thread.userUid]
        val state = presence[thread.userUid]
        thread.copy(displayName = profile?.first.orEmpty(), profileImageUrl = profile?.second, online = state?.isOnline == true, lastSeenAt = state?.lastSeenAt ?: 0L)
    }
    SideEffect { if (chats.value != named) chats.value = named }
}

/**
 * The chat list that the Chats tab's AppActions(..) draws: [chats] as the tab's holder gives them,
 * routes opened through [onSelect] (a channel once selected); the call history over it from its
 * Calls entry until back.
 */
@Composable
internal fun ChatListPage(viewModel: ChannelViewModel, chats: List<HomeChatThread>, onSelect: (String) -> Unit) {
    val callsOpen = rememberSaveable { mutableStateOf(false) }
    if (callsOpen.value) return CallHistoryRoute(onBack = { callsOpen.value = false })
    // The new-chat page (the first commit's NewChatScreen over ContactsScreen): a contact picked, or a user
    // found by @username, opens the chat with them.
    val newChatOpen = rememberSaveable { mutableStateOf(false) }
    if (newChatOpen.value) {
        return AnimatedMessageKt.NewChatScreen(0, { newChatOpen.value = false }, { uid ->
            newChatOpen.value = false
            onSelect("talk_to_admin?threadId=$uid")
        }, currentComposer)
    }
    // The new channel's flow (ChannelSetupScreen, the first commit's WallpaperStepContent steps): the created channel opens.
    val newChannelOpen = rememberSaveable { mutableStateOf(false) }
    if (newChannelOpen.value) {
        return ChannelSetupScreen(viewModel.currentUid.value.orEmpty(), { newChannelOpen.value = false }) { id ->
            newChannelOpen.value = false
            viewModel.selectChannel(id)
            onSelect("channel")
        }
    }
    val userProfile by viewModel.userProfile.collectAsState()
    val channels by viewModel.channels.collectAsState()
    HomeChatsPage(viewModel, chats, userProfile, channels, { id -> viewModel.selectChannel(id); onSelect("channel") }, { callsOpen.value = true }, { newChatOpen.value = true }, onSelect,
        { newChannelOpen.value = true })
}

/**
 * The Chats tab's page: over the list, the story feed, the bar of the selected chats (pin, mute, archive) or channels (leave) and
 * the leave's countdown banner; the list is a lazy list of the search (SearchBarContent) and
 * then the first commit's ArchivedChatsListContent: the Archived Chats row (ComposeLambda3), the chats (pinned
 * first; ConversationRowComposable rows: a tap opens the chat through ChatLaunchAction, as a push opens a
 * thread; a long press selects it; a swipe archives it with an Undo), the user's own channels, the followed
 * ones, the first channel's row and the Saved Messages row; last the call history's, the new chat's and the new
 * channel's entries. A search lists ThreadListContent's results instead; the Archived Chats row opens the
 * archived list (ArchivedThreadsList, its own search; archivedChatsTopBar over it) in place of the list until it is
 * tapped again or back.
 */
@Composable
private fun HomeChatsPage(
    viewModel: ChannelViewModel,
    chats: List<HomeChatThread>,
    userProfile: Map<String, Any?>?,
    channels: List<Map<String, Any?>>,
    onOpenChannel: (String) -> Unit,
    onOpenCalls: () -> Unit,
    onNewChat: () -> Unit,
    onSelect: (String) -> Unit,
    onNewChannel: () -> Unit,
) {
    val context = LocalContext.current
    val uid by viewModel.currentUid.collectAsState()
    val me = uid.orEmpty()
    val scope = rememberCoroutineScope()
    val firestore = remember { FirebaseFirestore.getInstance() }
    // The chat marks as the store's fast prefs keep them; each change reads them again.
    var marksVersion by remember { mutableStateOf(0) }
    // The archive as the account keeps it (users/{uid}.archivedChatIds): ArchivedChatsListener merges the account's set
    // with the pending adds and removals into the device's store (ActionCoroutine kind 22), whose copy the list follows.
    val archivedIds = remember(me) { MutableStateJoin(SettingsStore.readArchivedChatIds(context, me)) }
    val pendingAdds = remember(me) { MutableStateJoin(emptySet<String>()) }
    val pendingRemovals = remember(me) { MutableStateJoin(emptySet<String>()) }
    LaunchedEffect(me) { SettingsStore.observeArchivedChats(context, me).collect { archivedIds.value = it } }
    DisposableEffect(me) {
        val registration = if (me.isBlank()) null else firestore.collection("users").document(me).let { user ->
            user.a(ArchivedChatsListener(archivedIds, pendingAdds, pendingRemovals, scope, user, context, me, pendingAdds, pendingRemovals))
        }
        onDispose { registration?.remove() }
    }
    val archived = archivedIds.value
    val muted = remember(me, marksVersion, chats) { chats.map { it.chatId }.filter { SettingsStore.isChatMuted(context, me, it) }.toSet() }
    val pinned = remember(me, marksVersion) { SettingsStore.readPinnedChatIds(context, me) }
    var query by remember { mutableStateOf("") }
    // The Archived Chats row's state: the archived list is open.
    val showArchived = remember { MutableStateJoin(false) }
    BackHandler(showArchived.value) { showArchived.value = false }
    // The search's users from the directory (ContactCache.searchUsers, as the contacts page searches: from three
    // characters, 350 ms after the last key), listed below the matching chats.
    var directory by remember { mutableStateOf(emptyList<ContactInfo>()) }
    var searching by remember { mutableStateOf(false) }
    LaunchedEffect(query, me) {
        directory = emptyList()
        val term = query.trim().removePrefix("@")
        searching = term.length >= 3
        if (!searching) return@LaunchedEffect
        delay(350)
        directory = try { ContactCache.searchUsers(term, me) } catch (e: CancellationException) { throw e } catch (e: Exception) { emptyList() }
        searching = false
    }
    val snackbars = remember { SnackbarHostState() }
    // The selected chats' delete for both sides (DeleteSelectedChatsClick): while it runs, its "Deleting i of n"; a failure.
    val deleting = remember { mutableStateOf(false) }
    val deleteProgress = remember { mutableStateOf<String?>(null) }
    val deleteError = remember { mutableStateOf<String?>(null) }
    // The selected chats' ids (the rows' selection set).
    val selection = remember { MutableStateJoin<Any?>(emptySet<String>()) }
    @Suppress("UNCHECKED_CAST")
    val selected = selection.value as Set<String>
    // The archived list keys its rows apart from the chat list's (AppActions.chatSelectionKey): a selection ends as
    // the archived list opens or closes.
    LaunchedEffect(showArchived.value) { selection.value = emptySet<String>() }

    val matching = chats.filter { it.matches(query) }
    val (archivedThreads, activeThreads) = matching.partition { it.chatId in archived }
    val ordered = activeThreads.sortedByDescending { it.chatId in pinned }
    // An archive or unarchive (swipe, selection, Undo) goes to the device's store and the account (AppActions.setThreadArchived).
    val archive: (String, Boolean) -> Unit = { chatId, on ->
        scope.launch(start = CoroutineStart.UNDISPATCHED) { AppActions.setThreadArchived(me, firestore, false, archivedIds, pendingAdds, pendingRemovals, context, HomeChatThread(chatId, me), on) }
    }
    val archiveWithUndo: (List<String>) -> Unit = { ids ->
        ids.forEach { archive(it, true) }
        scope.launch {
            val result = snackbars.showSnackbar("Chat archived", actionLabel = "Undo", duration = SnackbarDuration.Short)
            if (result == SnackbarResult.ActionPerformed) ids.forEach { archive(it, false) }
        }
    }
    val open: (Any?) -> Unit = { item ->
        val thread = item as HomeChatThread
        onSelect(if (AppActions.isSavedMessages(thread)) "saved_messages" else "talk_to_admin?threadId=${thread.userUid}")
    }
    // The chat a row's ChatLaunchAction opened (OpenChatTask puts it here): its thread opens.
    val launched = remember { MutableStateJoin<Any?>(null) }
    LaunchedEffect(launched.value) { (launched.value as? HomeChatThread)?.let { launched.value = null; open(it) } }
    // A swipe hands its row as a one-element list (ListCallback kind 0).
    val swipe: (Any?) -> Unit = { item -> archiveWithUndo((item as List<*>).map { (it as HomeChatThread).chatId }) }
    val badgeColor = MaterialTheme.colorScheme.primary.value.toLong()
    val saved = HomeChatThread(AppActions.SAVED_MESSAGES_CHAT_ID, me)
    // The archived list's search: its query and whether its field is open.
    val archivedQuery = remember { MutableStateJoin<Any?>("") }
    val archivedSearchOpen = remember { MutableStateJoin<Any?>(false) }

    // The channels' selection and their leave or delete (the first commit's HomeChatsTab pieces): the Leave request
    // (RequestDeleteChannelsAction) asks first; a confirmed one counts down (PendingChannelDeleteUndo, ChannelDeleteJob),
    // its channels hidden ([leaving]) until it has run or Undo (UndoChannelDeletionAction) brings them back.
    val channelSelection = remember { MutableStateJoin(emptySet<String>()) }
    val leaving = remember { mutableStateOf(emptySet<String>()) }
    val pendingLeave = remember { mutableStateOf<PendingChannelDeleteUndo?>(null) }
    val leaveRequest = remember { mutableStateOf<List<ChannelItem>?>(null) }
    val leaveError = remember { mutableStateOf<String?>(null) }
    // The followed channels: the first commit's listeners of users/{uid}.joinedChannelIds (FirestoreListenerEffect mode 1)
    // and of the subscriber documents that name the user (mode 2) give their ids, ChannelListLoader reads them again on
    // each change; they are listed after the user's own.
    val joinedIds = remember { ComposeUtils.stateOf<Any?>(emptySet<String>()) }
    val subscribedIds = remember { ComposeUtils.stateOf<Any?>(emptySet<String>()) }
    DisposableEffect(me) { FirestoreListenerEffect(me, firestore, joinedIds, 1)(x2.k0_2()) as DisposableEffectResult }
    DisposableEffect(me) { FirestoreListenerEffect(me, firestore, subscribedIds, 2)(x2.k0_2()) as DisposableEffectResult }
    val followed = remember { mutableStateOf(emptyList<ChannelItem>()) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(me, joinedIds.value, subscribedIds.value) {
        ChannelListLoader(me, followed, joinedIds as MutableState<Set<String>>, subscribedIds as MutableState<Set<String>>, firestore).load()
    }
    val channelItems = channels.filter { it["id"] is String }.map {
        ChannelItem(it["id"] as String, (it["name"] as? String).orEmpty(), "", it["avatarUrl"] as? String, 0L, null, null, isOwner = it["ownerId"] == me)
    } + followed.value
    val confirmLeave: (List<ChannelItem>, Boolean) -> Unit = { items, forAll ->
        leaveRequest.value = null
        leaveError.value = null
        leaving.value = leaving.value + items.map { it.id }
        pendingLeave.value = PendingChannelDeleteUndo(items, forAll, System.nanoTime(), 5)
        scope.launch {
            ChannelDeleteJob(context.applicationContext, pendingLeave, viewModel, firestore, me, leaving, leaveError).run()
            // The list reads the user's channels again once the job has run (or was undone).
            viewModel.loadUserProfile(me)
        }
    }
    // The channels' rows (a blank name listed as the first commit's channel list shows it, SnapshotCallback kind 0).
    val rows = channels.filter { it["id"] is String && it["id"] !in leaving.value }.map {
        OwnedChannel(
            it["id"] as String, (it["name"] as? String).orEmpty().ifBlank { "Untitled channel" }, (it["description"] as? String).orEmpty(),
            it["avatarUrl"] as? String, 0L, null, null, it["ownerId"] == me, (it["subscriberCount"] as? Number)?.toLong() ?: 0L,
        )
    } + followed.value.filter { it.id !in leaving.value }.map {
        OwnedChannel(it.id, it.name, it.description, it.avatarUrl, it.updatedAtMillis, it.publicSlug, it.inviteCode, false)
    }
    val listState = remember { v1.e0_2() }
    val states = remember { List(8) { MutableStateJoin<Any?>(null) } }
    val sheetState = remember { MutableStateJoin<Any?>(null) }
    val canOpen = remember { MutableStateJoin(true) }
    val selectedRows = remember { ArrayList<Any?>() }
    val keyboard = LocalSoftwareKeyboardController.current?.let { m4.KeyboardJoin.wrap(it) as? platform.ActionCallback }
    val clearShown by animateFloatAsState(if (query.isEmpty()) 0f else 1f)
    val colors = MaterialTheme.colorScheme

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // The story feed of the channels the user joined (users/{uid}.joinedChannelIds) and owns.
            app.story.StoriesScreenKt.StoryFeed(uid, (userProfile?.get("joinedChannelIds") as? List<*>).orEmpty().filterIsInstance<String>().map { app.story.StoryChannel(it, "", null) })
            if (showArchived.value) {
                // The archived list's top bar (the first commit's archivedChatsTopBar): "Archived Chats" with back, or while
                // chats are selected their count with close, "Unarchive selected" and their mute (ChatSelectionAction2
                // slots 0 and 1; the clear slot is not offered here).
                val shownArchived = ArrayList(archivedThreads.filter { it.matches(archivedQuery.value as String) })
                @Suppress("UNCHECKED_CAST")
                val topBar = archivedChatsTopBar(
                    selected.isNotEmpty(), colors.onSurface, false, selection as MutableState<Set<String>>,
                    { t -> archive(t.chatId, false) }, shownArchived,
                    { t -> val on = t.chatId !in muted; scope.launch { SettingsStore.setChatMuted(context, me, t.chatId, on); marksVersion++ } },
                    {}, { showArchived.value = false },
                )
                Box(Modifier.fillMaxWidth()) { topBar() }
            } else if (selected.isNotEmpty()) {
                SelectionBar(
                    pinned = selected.all { it in pinned }, muted = selected.all { it in muted }, archived = selected.all { it in archived },
                    onPin = { on -> selected.forEach { SettingsStore.setChatPinned(context, me, it, on) }; marksVersion++; selection.value = emptySet<String>() },
                    onMute = { on -> val ids = selected; scope.launch { ids.forEach { SettingsStore.setChatMuted(context, me, it, on) }; marksVersion++ }; selection.value = emptySet<String>() },
                    onArchive = { on -> val ids = selected.toList(); selection.value = emptySet<String>(); if (on) archiveWithUndo(ids) else ids.forEach { archive(it, false) } },
                    onCancel = { selection.value = emptySet<String>() },
                    onDelete = {
                        val picked = mutableStateOf(chats.filter { it.chatId in selected })
                        DeleteSelectedChatsClick(scope, picked, deleting, context, me, firestore, false, deleteProgress, deleteError, mutableStateOf(false)).invoke()
                        selection.value = emptySet<String>()
                    },
                )
            }
            (deleteProgress.value ?: deleteError.value)?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = if (deleting.value) colors.onSurface else colors.error) }
            val pending = pendingLeave.value
            if (pending != null) {
                // The first commit's leave banner (ChannelLeaveContent): the seconds left on their circle, Undo.
                AppActions.leaveBanner(
                    pending.channels.size, pending.deleteForAll, pending.secondsRemaining,
                    { UndoChannelDeletionAction(pendingLeave, leaving, viewModel).invoke() }, currentComposer, 0,
                )
            }
            leaveError.value?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = colors.error) }
            if (channelSelection.value.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    TextButton(onClick = {
                        RequestDeleteChannelsAction(channelItems.filter { it.id in channelSelection.value }, pendingLeave, channelSelection, leaveError, leaveRequest).invoke()
                    }) { Text("Leave") }
                    TextButton(onClick = { channelSelection.value = emptySet() }) { Text("Cancel") }
                }
            }
            LazyColumn(Modifier.fillMaxSize(), listState.real) {
                val list = v1.j_2.of(this)
                // The first commit's search bar (SearchBarContent): its close button, shown while there is a query,
                // hides the keyboard and clears the query.
                item("search-bar") {
                    Surface(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), RoundedCornerShape(12.dp), colors.surfaceVariant) {
                        val bar = SearchBarContent(
                            colors.onSurfaceVariant.value.toLong(), keyboard, { query = "" }, clearShown, object : graphics.ConnectionMonitor, Shape by RectangleShape {},
                            colors.onSurface.value.toLong(), query, { text: String -> query = text },
                        )
                        ComposeBridge.Lowered { composer, changed -> bar.invoke(composer, changed) }
                    }
                }
                val selecting = selected.isNotEmpty()
                @Suppress("UNCHECKED_CAST")
                val selectionSet = selection as x2.c1_2<Set<String?>>
                when {
                    showArchived.value -> {
                        // The Archived Chats row closes the list again; the archived list (ArchivedThreadsList):
                        // its own search row, then its rows.
                        v1.j_2.q(this, "archived-chats-row", f3.s_2(ComposeLambda3(
                            0f, false, archivedThreads, {}, listState, {}, scope, false, states[0], states[1], states[2], states[3], states[4],
                            states[5], showArchived, states[6], 56f, 16f,
                        ), true, 486021726), 2)
                        ArchivedThreadsList(
                            archivedThreads.filter { it.matches(archivedQuery.value as String) }, archivedQuery, archivedSearchOpen,
                            { t -> (t as HomeChatThread).displayName }, query, { t -> AppActions.chatSelectionKey(true, t as HomeChatThread) }, { null },
                            { t -> (t as HomeChatThread).unreadCount > 0 }, selection, badgeColor, selecting, open, swipe,
                        ).invoke(list)
                    }
                    query.isNotBlank() -> {
                        // The search's results (ThreadListContent): the matching chats (pinned first), then the directory's
                        // users who have no chat listed, a loading row while they are looked up, or "No chats found".
                        val found = matching.sortedByDescending { it.chatId in pinned }
                        val users = directory.filter { user -> found.none { it.userUid == user.uid } }
                        ThreadListContent(
                            ArrayList(found), ArrayList(users), searching, "No chats found", { t: HomeChatThread -> t.displayName }, me,
                            { t: HomeChatThread -> t.profileImageUrl.orEmpty() }, { query = "" }, open,
                            { user: ContactInfo -> onSelect("talk_to_admin?threadId=${user.uid}") },
                        ).invoke(list)
                    }
                    else -> @Suppress("UNCHECKED_CAST") ArchivedChatsListContent(
                        archivedThreads, ArrayList(ordered), ArrayList(rows.filter { it.ownedByCurrentUser }), ArrayList(rows.filterNot { it.ownedByCurrentUser }),
                        true, false, 0f, false, {}, listState, {}, scope, false,
                        states[0] as x2.c1_2<String?>, states[1] as x2.c1_2<List<String>>, states[2] as x2.c1_2<List<String>>, states[3] as x2.c1_2<String?>,
                        states[4] as x2.c1_2<String?>, states[5] as x2.c1_2<String?>, showArchived, states[6] as x2.c1_2<String?>, 56f, 16f, me, selecting,
                        false, false, selectionSet, { _: Any? -> }, channelSelection as x2.c1_2<Any?>, sheetState, { onSelect("saved_messages") }, swipe,
                        states[7], MutableStateJoin<Any?>(null), MutableStateJoin<Any?>(null), context, firestore, launched, MutableStateJoin<Any?>(listState),
                        selectedRows, canOpen, { id -> onOpenChannel(id as String) }, viewModel, channelSelection as x2.c1_2<Set<*>>, onNewChannel, saved,
                    ).invoke(list)
                }
                item("calls") { Text("Calls", style = MaterialTheme.typography.titleMedium, modifier = Modifier.fillMaxWidth().clickable(onClick = onOpenCalls).padding(16.dp)) }
                item("new-chat") { Text("New chat", style = MaterialTheme.typography.titleMedium, modifier = Modifier.fillMaxWidth().clickable(onClick = onNewChat).padding(16.dp)) }
                item("new-channel") { Text("New channel", style = MaterialTheme.typography.titleMedium, modifier = Modifier.fillMaxWidth().clickable(onClick = onNewChannel).padding(16.dp)) }
            }
        }
        SnackbarHost(snackbars, Modifier.align(Alignment.BottomCenter))
    }
    // The leave question, the first commit's dialog surface (EmojiDrawerContent classId 1 with ChannelLeaveContent): one
    // channel by name, several by count; Cancel closes it, Leave starts the countdown. A selection of only the user's own
    // channels is deleted for all subscribers (the first commit's owner question, ChannelLeaveLambda kind 1, shows that box
    // fixed and checked).
    leaveRequest.value?.let { items ->
        val first = items.first()
        val question = EmojiDrawerContent(
            colors.surface.luminance() < 0.5f, items.size > 1, items,
            OwnedChannel(first.id, first.name, first.description, first.avatarUrl, first.updatedAtMillis, first.publicSlug, first.inviteCode, first.isOwner),
            colors.onSurface.value.toLong(), { leaveRequest.value = null }, { confirmLeave(items, items.all { it.isOwner }) },
        )
        Dialog(onDismissRequest = { leaveRequest.value = null }) { ComposeBridge.Lowered { c, changed -> question.invoke(c, changed) } }
    }
}

/** A search matches the chat's name, the user's id or the last message, ignoring case; a blank search matches all. */
private fun HomeChatThread.matches(query: String): Boolean {
    val q = query.trim()
    return q.isEmpty() || listOf(displayName, username, lastMessage).any { it.contains(q, ignoreCase = true) }
}

/** The actions on the selected chats: pin, mute and archive (or their undoing when all selected have them), cancel, and delete for both sides. */
@Composable
private fun SelectionBar(
    pinned: Boolean,
    muted: Boolean,
    archived: Boolean,
    onPin: (Boolean) -> Unit,
    onMute: (Boolean) -> Unit,
    onArchive: (Boolean) -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { onPin(!pinned) }) { Text(if (pinned) "Unpin" else "Pin") }
        TextButton(onClick = { onMute(!muted) }) { Text(if (muted) "Unmute" else "Mute") }
        TextButton(onClick = { onArchive(!archived) }) { Text(if (archived) "Unarchive" else "Archive") }
        TextButton(onClick = onCancel) { Text("Cancel") }
        // The first commit's selection icon (ProgramScreenContent 8): delete the selected chats for both sides.
        androidx.compose.material3.IconButton(onClick = onDelete) {
            ComposeBridge.Lowered(ProgramScreenContent(MaterialTheme.colorScheme.onSurface.value.toLong(), 8))
        }
    }
}

