package app.chat

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import app.download.PostMetadataLayout
import app.links.LinkValidator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.story.ChatTaskLambda
import androidx.compose.ui.platform.LocalDensity
import app.story.AppTaskContinuation
import app.platform.ClipboardManagerHolder
import app.story.ActionLambda7
import app.story.DeferredAction2
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import scope.LayoutScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.channel3.ChannelViewModel
import app.download.ChannelFileUtils
import app.download.FeedItemCard
import app.state2.ComposeUtils
import app.download.ChannelMessageBarContent
import app.download.FeedMediaViewer
import app.download.OpenedMedia
import app.download.fullscreenMediaItem
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import kotlin.jvm.internal.Ref
import app.download.ChannelReactionSummary
import app.download.ShowChannelHeader
import app.emoji.Post
import app.emoji.SettingsStore
import app.emoji.prefs
import com.google.firebase.firestore.FirebaseFirestore
import app.emoji.Uploading
import app.media.CallStateHolder
import app.media.ClaimEffectLambda
import app.media.ClaimRegistry
import app.media.Destination
import app.media.NotificationScope
import app.theme.isDarkTheme
import coil.request.ImageRequest
import dev.chrisbanes.haze.HazeState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import x2.ComposeBridge

/** Keeps a list at its end while it gets shorter: whenever its height drops while it shows its end, [toEnd] scrolls it to its last row. */
internal suspend fun androidx.compose.foundation.lazy.LazyListState.keepEndWhenShorter(toEnd: suspend (last: Int) -> Unit) {
    var endHeight = 0
    androidx.compose.runtime.snapshotFlow { layoutInfo to canScrollForward }.collect { (info, more) ->
        if (info.viewportSize.height < endHeight && info.totalItemsCount > 0) toEnd(info.totalItemsCount - 1)
        endHeight = if (info.totalItemsCount > 0 && !more) info.viewportSize.height else 0
    }
}

/**
 * The channel page (ListDefaults.ChannelScreen): the channel header (back; the channel's photo, name and
 * subscribers, a tap on which opens the channel info), the pinned bar, the feed of its posts as channels/{id}/posts
 * holds them, each with its text, photo or video (with the upload's progress, retry and cancel), file or sticker,
 * its reactions, and the input bar (the admin's composer, a visitor's Join). A long press on a post gives its reactions
 * and its menu (copy, forward to Saved Messages, a file's download; the admin's reply, pin, edit and delete).
 */
@Composable
internal fun ChannelScreenContent(
    viewModel: ChannelViewModel,
    onBack: () -> Unit,
    onOpenInfo: () -> Unit,
    showHeader: Boolean,
    channelName: String,
    subscriberCount: Long,
    onOpenLink: (String) -> Unit,
) {
    val context = LocalContext.current
    val channelId by viewModel.currentChannelId.collectAsState()
    val uid by viewModel.currentUid.collectAsState()
    val posts by viewModel.postsState.collectAsState()
    val avatarUrl by viewModel.channelAvatarUrl.collectAsState()
    val uploadError by viewModel.uploadErrorFlow.collectAsState()
    // While the channel is on screen it claims its pushes (the first commit's ClaimEffectLambda):
    // MyFirebaseMessagingService posts none for it (ClaimRegistry.hasMatchingClaim).
    val lifecycleOwner = LocalLifecycleOwner.current
    val claimId = remember { ClaimRegistry.claimCounter.incrementAndGet() }
    DisposableEffect(uid, channelId, lifecycleOwner) {
        ClaimEffectLambda(claimId, lifecycleOwner, Destination(uid.orEmpty(), NotificationScope.Channel, channelId.orEmpty()), false)(x2.k0_2()) as DisposableEffectResult
    }
    // A tap that names a post is left pending by ChannelLinkCollector for the channel screen, which clears it
    // once shown (the first commit's StateUpdater kinds 20 and 22).
    LaunchedEffect(channelId) {
        CallStateHolder.pendingRequest.value?.takeIf { it.channelId?.trim() == channelId }?.let { CallStateHolder.pendingRequest.compareAndSet(it, null) }
    }
    // The channel's photo and counts for the header.
    LaunchedEffect(channelId) { viewModel.loadChannelInfo(context) }
    // The owner is read with the channel's name (loadChannel): the input bar shows once it is known.
    val loadedName by viewModel.channelNameFlow.collectAsState()
    val isAdmin = loadedName.let { uid != null && viewModel.isAdmin }
    // Joined: the subscriber listener found the account among the subscribers, or its join just went through.
    val subscribed by viewModel.isInvitedFlow.collectAsState()
    val joinedNow by viewModel.joinedFlow.collectAsState()
    val joined = subscribed || joinedNow
    val listState = rememberLazyListState()
    val lazyList = remember(listState) { v1.e0_2(listState) }
    // The page's search (the top bar's search bar): while it runs the feed holds only the posts whose text holds its text.
    val searchQuery = remember { x2.MutableStateJoin<Any?>("") }
    val searching = remember { x2.MutableStateJoin<Any?>(false) }
    val shownPosts = (searchQuery.value as String).trim().let { query ->
        if (searching.value == true && query.isNotEmpty()) posts.filter { it.text.contains(query, ignoreCase = true) } else posts
    }
    // The last post on screen is marked read (the first commit's SelectionCollector, mode 0); the feed's end clears the
    // channel's unread count. Only a joined account has a subscriber entry to mark; the page keeps no loading, error or
    // dismissed state of its own, so those gates stay open.
    val readPosts = remember { x2.MutableStateJoin<Any?>(shownPosts) }
    androidx.compose.runtime.SideEffect { readPosts.value = shownPosts }
    // The reader's place, under the channel's key: the first commit's PostLoader puts the feed back at the post it was
    // left at (kept in memory, else in the stored setting) or at its newest once the channel's posts are here; then
    // PositionCollector keeps a follower's place as the feed moves, and a new post of the reader's own brings the feed
    // to it, kept there (LaunchPostAction's ChatPositionSaver).
    @Suppress("UNCHECKED_CAST")
    val feedPosts = readPosts as x2.c1_2<List<Post>>
    val restored = remember(channelId) { x2.MutableStateJoin(false) }
    val positionKey = channelId.orEmpty()
    val densityJoin = i5.DensityJoin.wrap(LocalDensity.current)
    fun <T> state(value: T) = x2.MutableStateJoin(value)
    LaunchedEffect(posts.size) {
        if (posts.isEmpty()) return@LaunchedEffect
        if (restored.value != true) {
            PostLoader(
                null, 0L, positionKey, SettingsStore.getChannelScrollPosition(context, positionKey)?.let { chat.ChatActions.decodeScrollPosition(it) },
                lazyList, feedPosts, restored, state(false), state<String?>(null), state(false), state<String?>(null), state<Any?>(null),
                state<Any?>(null), state(false), state(false), state<String?>(null), state(0), state<Int?>(null), state(false), state(false),
                state(1f), state<ChannelScrollPosition?>(null), state(false), x2.i1_2(0), x2.i1_2(0),
            ).load()
        } else if (isAdmin) {
            LaunchPostAction(
                this, viewModel, feedPosts, densityJoin, lazyList, 0f, state<Any?>(null), state(false), state<Any?>(null), state<Any?>(null),
                state<Any?>(null), state<Any?>(null), state<Any?>(null), positionKey, context, state<String?>(null),
            ).invoke()
        }
    }
    LaunchedEffect(listState, joined, positionKey) {
        val keepPlace = PositionCollector(
            restored, state(false), state(joined), state(false), state(false), positionKey, context, viewModel, feedPosts, lazyList,
            state<Any>(false), state<Any>(false), state<Any>(false), state<String?>(null),
        )
        androidx.compose.runtime.snapshotFlow {
            Triple(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset, listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index)
        }.collect(keepPlace)
    }
    // A feed at its newest post stays there when it gets shorter (the subscriber's actions coming under it): the list by
    // itself keeps its first visible post, which would put the newest out of view.
    LaunchedEffect(listState) { listState.keepEndWhenShorter { listState.scrollToItem(it) } }
    LaunchedEffect(listState, joined) {
        fun gate(value: Boolean) = x2.MutableStateJoin<Any?>(value)
        @Suppress("UNCHECKED_CAST")
        val markRead = SelectionCollector(gate(joined), gate(false), gate(true), gate(false), gate(false), viewModel, readPosts) as kotlinx.coroutines.flow.FlowCollector<Int?>
        androidx.compose.runtime.snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect(markRead)
    }
    val scope = rememberCoroutineScope()
    // A long press on a post opens its actions (reactions and the post menu); pin and delete are
    // confirmed first (the first commit's PinOrDeleteAction puts the question in confirm).
    val menuState = remember { x2.MutableStateJoin<Any?>(null) }
    val confirm = remember { x2.MutableStateJoin<Any?>(null) }
    val editState = remember { x2.MutableStateJoin<Any?>(null) }
    // The post the input bar answers (ChatBannerContent's replyTarget), set by the menu's Reply.
    val replyState = remember { x2.MutableStateJoin<Post?>(null) }
    // The photo editor that the menu's Edit opens on a photo post: whether it is shown, its photo, the Crop or Draw editor
    // open over it (the photo it edits) and the photo's crop.
    val photoShown = remember { x2.MutableStateJoin<Any?>(false) }
    val editedPhoto = remember { x2.MutableStateJoin<Any?>(null) }
    val photoEditing = remember { x2.MutableStateJoin<Any?>(null) }
    val photoCrop = remember { x2.MutableStateJoin<Any?>(null) }
    // The input bar's own states (ChatBannerContent's: typed text, edit buffer, attachment panel, picked media, link preview).
    val bar = remember { ChannelBarStates() }
    // The composer's bell is the admin's silent broadcast: the first commit's ChannelAction kind 3 reads the stored flag,
    // DeferredAction2 kind 5 flips and stores it and words its hint. The bar's send takes it as its sendState, and the
    // field's placeholder (CaptionField) tells it.
    val adminUid = remember(uid) { x2.MutableStateJoin<Any?>(uid) }
    @Suppress("UNCHECKED_CAST")
    val silent = remember(uid) { app.channel.ChannelAction(context, adminUid, 3).invoke() as x2.c1_2<Any?> }
    val silentHint = remember { x2.MutableStateJoin<Any?>(null) }
    // The in-app camera (ListDefaults.FullscreenCameraScreen) over the page while it is open, as the chat thread has it:
    // a photo taken or a video recorded becomes the bar's picked photo or video, as one picked in the attachment panel is.
    val cameraRequest = remember { x2.MutableStateJoin<FullscreenCameraRequest?>(null) }
    cameraRequest.value?.let { request ->
        val composer = ComposeBridge.wrap(currentComposer)
        val camera = ChatUtils2.rememberCameraController(0, 0, composer, true)
        val close = { cameraRequest.value = null }
        val picked = { pending: x2.MutableStateJoin<Any?> ->
            { uri: Any? ->
                bar.mediaItems.value = (bar.mediaItems.value as? List<*>).orEmpty() + uri
                pending.value = true
                bar.selectedMedia.value = true
                close()
            }
        }
        // The capture button (VideoRecordAction): in the camera's video mode it starts or stops a recording, else it takes a photo.
        val capture = { _: Any? ->
            VideoRecordAction(
                camera.isVideoMode(), camera, true, {}, picked(bar.pendingVideos),
                { message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }, {}, picked(bar.pendingImages),
            ).invoke()
        }
        Box(Modifier.fillMaxSize()) {
            ListDefaults.FullscreenCameraScreen(
                request, camera, camera.isVideoMode(), { capture(null) }, capture, { camera.errorMessage.value = null }, capture,
                { _: Any? -> camera.streaming = true }, close, null, ComposeBridge.wrap(currentComposer), 0,
            )
            ListDefaults.CameraModeSwitch(camera, Modifier.align(androidx.compose.ui.Alignment.TopCenter))
        }
        return
    }
    val menuPost = menuState.value as? Post
    val clipboard = LocalClipboardManager.current
    // The channel a post is forwarded from (AppTaskContinuation kind 11 names it as the copy's source).
    val channelTitle = remember(channelName) { x2.MutableStateJoin<Any?>(channelName) }
    val react = remember(viewModel) { ReactionSender(mutableStateOf(null), mutableStateOf(false), viewModel) }
    val selectedPostIds = remember { j3.d0_2<String>() }
    // A long press picks its post and opens the post's menu (PostItemContent): an action taken there ends the pick, a menu
    // closed without one keeps it, and more posts are picked by their long presses.
    val menuClosedUnused = remember { mutableStateOf(false) }
    LaunchedEffect(menuPost) {
        if (menuPost == null && !menuClosedUnused.value) selectedPostIds.clear()
        menuClosedUnused.value = false
    }
    // The picked posts' ids the top bar's Delete hands on (SwitchingLambda kind 19), asked first below; the one post its
    // Reply names (SelectionLambda kind 2), which the input bar then answers; posts are picked (its isRefreshing).
    val pendingDelete = remember { x2.MutableStateJoin<Any?>(null) }
    val replyId = remember { x2.MutableStateJoin<Any?>(null) }
    val picking = remember {
        x2.MutableStateJoin<Any?>(object : androidx.compose.runtime.MutableState<Any?> {
            override var value: Any?
                get() = selectedPostIds.isNotEmpty()
                set(value) {}
            override fun component1(): Any? = value
            override fun component2(): (Any?) -> Unit = {}
        })
    }
    LaunchedEffect(replyId.value) {
        val id = replyId.value as? String ?: return@LaunchedEffect
        replyState.value = posts.firstOrNull { it.id == id }
        replyId.value = null
        selectedPostIds.clear()
    }
    val removedPostIds = remember { j3.d0_2<String>() }
    val highlightedPostId = remember { x2.MutableStateJoin<String?>(null) }
    // A post's photo or video tapped: the full-screen viewer shows it (FeedMediaViewer) until closed.
    val viewer = remember { x2.MutableStateJoin<Any?>(null) }
    val hazeState = remember { LayoutScope() }
    val dark = isDarkTheme()
    val textColor = if (dark) Color.White else Color(0xFF111111)
    Column(Modifier.fillMaxSize().background(if (dark) Color(0xFF0E1621) else Color(0xFFE9EEF3)).navigationBarsPadding().imePadding()) {
        if (showHeader) {
            // The first commit's top bar (PageListContent) with the page's states: the channel header (its button opens the
            // search), the search bar, or, while posts are picked, their count and actions: clear, the owner's edit of one
            // (the input bar's edit, BranchTask kind 3), copy, and the admins' pin (unpin while all picked are pinned), reply
            // to one and delete (while not all picked are pinned). Its box fills what it is given, so it is given its own height.
            val topBar = remember(channelName, subscriberCount, avatarUrl, isAdmin, clipboard) {
                fun <T> view(state: androidx.compose.runtime.State<T>) = x2.StateView(state)
                val picked = androidx.compose.runtime.derivedStateOf { SelectionLambda(readPosts, selectedPostIds).invoke() }
                PageListContent(
                    hazeState, state<Any?>(null), lazyList, state(false), searchQuery, searching, state<Any?>(0), state<Any?>(false),
                    selectedPostIds, state<Any?>(null), replyId, picking, pendingDelete, context, ClipboardManagerHolder(clipboard), viewModel,
                    subscriberCount, avatarUrl, null, onBack, onOpenInfo, state<Any?>(false), state<Any?>(false), state<Any?>(false),
                    state<Any?>(false), state<Any?>(false), searching, state<Any?>(false), false, state<Any?>(null), state<Any?>(false),
                    readPosts, state<Any?>(null), state<Any?>(null), view(androidx.compose.runtime.derivedStateOf { selectedPostIds.isNotEmpty() }),
                    view(picked), state<Any?>(null),
                    state<Any?>(false), editState, bar.editText,
                    view(androidx.compose.runtime.derivedStateOf { (picked.value as List<*>).let { it.isNotEmpty() && it.all { p -> (p as Post).pinnedAt != null } } }),
                    view(androidx.compose.runtime.derivedStateOf { isAdmin && selectedPostIds.size == 1 }), state<Any?>(channelName),
                    state<Any?>(null), state<Any?>(false), state<Any?>(false), view(mutableStateOf(isAdmin)),
                )
            }
            Box(Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top, unbounded = true)) { ComposeBridge.Lowered { c, ch -> topBar.invoke(c, ch) } }
        }
        // The pinned bar (the first commit's ChatWallpaperContent2 case 0), while a post is pinned: the newest pinned post ("#n"
        // among several); a tap brings it into view, highlights it and moves the bar on to the next pinned one (UiActionTask kind 6).
        val pinnedPosts = androidx.compose.runtime.rememberUpdatedState(posts.filter { it.pinnedAt != null }.sortedByDescending { it.pinnedAt })
        val pinnedBar = remember(lazyList, scope) {
            val index = x2.MutableStateJoin<Any?>(0)
            val shown = x2.StateView(androidx.compose.runtime.derivedStateOf {
                pinnedPosts.value.let { pinned -> pinned.getOrNull((index.value as Int).coerceIn(0, (pinned.size - 1).coerceAtLeast(0))) }
            })
            @Suppress("UNCHECKED_CAST")
            ChatWallpaperContent2(
                shown, hazeState, readPosts, lazyList, x2.MutableStateJoin<Any?>(false), scope, index, x2.StateView(pinnedPosts),
                x2.MutableStateJoin<Any?>(null), highlightedPostId as x2.c1_2<Any?>,
            )
        }
        ComposeBridge.Lowered { c, ch -> pinnedBar.invoke(null, c, ch) }
        // The feed is the first commit's ChannelLazyList: each post is its item content (MetadataPair = ChatMessageItem: the
        // date header, the entrance of a post just sent, then PostItemContent), keyed by the post's id, handed the page's states.
        val density = LocalDensity.current
        val feed = remember(shownPosts, uid, isAdmin) {
            fun <T> state(value: T) = x2.MutableStateJoin(value)
            ChannelLazyList(
                state(shownPosts), selectedPostIds as j3.d0_2<Any?>, i5.DensityJoin.wrap(density), removedPostIds as j3.d0_2<Any?>, false,
                highlightedPostId as x2.c1_2<Any?>, state(false), state(null), state(null), state(null), state(null), state(false),
                emptyList<Any?>(), x2.i1_2(0), menuState, state(null), state(null), uid.orEmpty(), editState, lazyList, state(null),
                state(null), viewModel, context, { target: Any? -> if (target is String) onOpenLink(target) }, System.currentTimeMillis(),
                viewer, state(null), state(null), state(null), state(null), x2.i1_2(0), emptyList<Any?>(), j3.y_2<Any?, Any?>(),
                state(isAdmin), state(null), state(false), state(false), state(null), state(null), state(1f), state(0), state(null),
                state(null), state(null), state(null), state(null),
            )
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState) { feed.invoke(v1.j_2.of(this)) }
        (viewer.value as? OpenedMedia)?.let { opened ->
            FeedMediaViewer(opened, posts.mapNotNull { fullscreenMediaItem(it) }) { viewer.value = null }
        }
        menuPost?.let { post ->
            Dialog(onDismissRequest = { menuClosedUnused.value = true; menuState.value = null }) {
                Column(Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White).padding(vertical = 8.dp)) {
                    val mine = post.reactions.filter { it.byUid == uid }.mapTo(HashSet()) { it.emoji }
                    Box(Modifier.padding(horizontal = 8.dp)) {
                        ComposeBridge.Lowered { c, ch -> ChatMessageUtils.EmojiReactionPicker(mine, { emoji: String -> react(post, emoji); menuState.value = null }, c, ch) }
                    }
                    // The first commit's post menu (MessageActionsContent kind 1): the admin's Reply, Pin/Unpin, Edit and Delete;
                    // for anyone a post's text is copied (ActionLambda7 kind 6) or forwarded to Saved Messages from the channel
                    // (AppTaskContinuation kind 11); a file is downloaded or saved to its folder, as MessageAction does. A null
                    // action hides its row.
                    val hasText = ChatUtils2.isSelectable(post)
                    val fileUrl = post.fileUrl
                    val fileName = post.fileName
                    val fileAction = { open: Boolean ->
                        if (fileUrl == null || fileName == null) null else {
                            {
                                if (open) ChannelFileUtils.startDownload2(context, fileUrl, fileName) else ChannelFileUtils.startDownload(context, fileUrl, fileName)
                                menuState.value = null
                            }
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    ComposeBridge.Lowered(MessageActionsContent(
                        isAdmin, { replyState.value = post; menuState.value = null },
                        if (hasText) ActionLambda7(context, ClipboardManagerHolder(clipboard), post, menuState, x2.MutableStateJoin<Any?>(true) as Any?, 6) else null,
                        if (hasText) { { scope.launch(block = AppTaskContinuation(post, channelTitle, context, 11) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit); menuState.value = null } } else null,
                        fileAction(false), fileAction(true), post.pinnedAt != null,
                        { PinOrDeleteAction(post, confirm, 0).invoke(); menuState.value = null },
                        {
                            editState.value = post; bar.editText.value = post.text; menuState.value = null
                            val open = { photo: android.net.Uri -> editedPhoto.value = photo; photoCrop.value = null; photoShown.value = true }
                            // A photo held only on the server is edited as a local copy, fetched into the cache as the channel's Download does.
                            post.localImageUri?.let(open) ?: post.imageUrl?.let { url ->
                                scope.launch {
                                    val copy = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                                        runCatching { ChannelFileUtils.downloadToFile(context, url, android.net.Uri.parse(url).lastPathSegment ?: "photo.jpg") {} }.getOrNull()
                                    }
                                    open(copy?.let { androidx.core.content.FileProvider.getUriForFile(context, "${context.packageName}.provider", it) } ?: android.net.Uri.parse(url))
                                }
                            }
                        },
                        { PinOrDeleteAction(post, confirm, 1).invoke(); menuState.value = null },
                    ) as Function2<x2.s_2, Int, Unit>)
                }
            }
        }
        val pickedToDelete = (pendingDelete.value as? List<*>)?.mapNotNull { id -> posts.firstOrNull { it.id == id } }.takeIf { confirm.value == null }
        ((confirm.value as? ChannelConfirmAction) ?: pickedToDelete?.firstOrNull()?.let { ChannelConfirmAction(ChannelConfirmType.DELETE_FOR_ALL, it) })?.let { action ->
            ComposeBridge.Lowered { c, ch ->
                ChatUtils2.channelActionSection(action, {
                    // As the first commit's confirmation does (WalletCoroutineAction kind 1), each told by a toast.
                    val told = when (action.type) {
                        ChannelConfirmType.PIN -> { viewModel.pinMessages(listOf(action.post.id)); "Pinned message" }
                        ChannelConfirmType.UNPIN -> { viewModel.unpinMessages(listOf(action.post.id)); "Unpinned" }
                        ChannelConfirmType.DELETE_FOR_ALL -> { (pickedToDelete ?: listOf(action.post)).forEach { viewModel.deletePost(it.id) }; "Deleted" }
                    }
                    Toast.makeText(context, told, Toast.LENGTH_SHORT).show()
                    confirm.value = null
                    if (pickedToDelete != null) selectedPostIds.clear()
                    pendingDelete.value = null
                }, { confirm.value = null; pendingDelete.value = null }, c, ch)
            }
        }
        // A photo post's Edit: the thread's photo editor (ChatUtils2.MediaPreview with the first commit's actions, as
        // AttachmentFormContent hands them) on the post's photo, the composer's edit text its caption; Crop and Draw replace
        // the photo, and its Send hands photo, caption and ratio to OnboardingLambda kind 2 (the post listed with them at once,
        // ImageUploadLambda's upload, the post as it was if that fails). Close leaves the caption's edit.
        val photoPost = editState.value as? Post
        val photo = editedPhoto.value as? android.net.Uri
        if (photoPost != null && photo != null && photoShown.value == true) {
            val send = remember(photoPost) { app.story.OnboardingLambda(viewModel, photoPost, context, photoShown, editState, editedPhoto, photoCrop) }
            @Suppress("UNCHECKED_CAST")
            ChatUtils2.MediaPreview(
                photo, channelName, bar.editText.value as String?, photoCrop.value as r3.c_2?, false, false, photoEditing.value != null,
                app.call.StateResetAction(photoEditing, 20) as Function0<Unit>, app.story.StateUpdateAction(photoEditing, editedPhoto, 9) as Function1<Any?, Unit>,
                app.story.StateUpdateAction(photoEditing, editedPhoto, 10) as Function1<Any?, Unit>, { photoShown.value = false },
                CaptionCallback(photo, bar.editText as x2.c1_2<String?>, photoEditing as x2.c1_2<android.net.Uri?>, 1) as Function1<Any?, Unit>, null, send,
                false, false, null, false, false, true, currentComposer, 0, 0, 0, 0,
            )
        }
        uploadError?.let { Text(it, color = Color(0xFFE53935), modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).clickable { viewModel.uploadErrorFlow.value = null }) }
        // The page's bottom is the first commit's input bar (ChatBannerContent) with the page's states: the admin's composer
        // (text; a photo, video or file from its attachment panel, the text its caption; a typed link's preview card; the
        // reply and edit banners), a visitor's Join (a banned account is refused), else nothing: a subscriber has the
        // channel's actions under the feed (SubscriberActions).
        val typed = bar.inputText.value as String
        val detectedLink = remember(typed) { firstLink(typed) }
        // The typed link's preview (ChatTaskLambda kind 13: fetched after a pause, none for a dismissed link or one without a
        // title), off the main thread: its fetch blocks.
        LaunchedEffect(detectedLink) {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                ChatTaskLambda(detectedLink, null, bar.dismissedLink, bar.linkPreview, bar.linkLoading, 13).invoke(this)
            }
        }
        // The composer's camera button asks for the camera (ChatBannerParts' LauncherAction); granted (or held already), it opens.
        val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            bar.pendingPermission.value = false
            if (granted) cameraRequest.value = FullscreenCameraRequest()
            else Toast.makeText(context, "Allow camera access to take a photo.", Toast.LENGTH_SHORT).show()
        }
        bar.showPanel.value = isAdmin
        bar.isHidden.value = !isAdmin && (uid == null || loadedName == null || joined)
        bar.isMember.value = joined
        bar.dark.value = dark
        @Suppress("UNCHECKED_CAST")
        val banner = with(bar) {
            ChatBannerContent(
                viewModel, session, lazyList, selectionMode, false, 0f, density, registry, showPanel, selectedPosts, pendingChange,
                this.dark, isHidden, attachmentsOpen, measuredTop, measuredBottom, measuredHeight, composerHeight, measuredWidth,
                composerOffset, detectedLink, bannerText, bannerState, dismissedLink, previewSuppressed, linkPreview,
                { target: Any? -> if (target is String) onOpenLink(target) }, focus, editText, inputText, context, 0, keyboardVisible,
                inputFocused, LocalFocusManager.current, LocalSoftwareKeyboardController.current!!, silent, selectedMedia,
                cameraPermission as androidx.activity.result.ActivityResultLauncher<Any?>, pendingPermission, {
                    DeferredAction2(5, context, silent, adminUid, silentHint).invoke()
                    Toast.makeText(context, silentHint.value as String, Toast.LENGTH_SHORT).show()
                },
                editState as androidx.compose.runtime.MutableState<Any?>, textSelection, mediaItems, pendingImages, pendingVideos,
                pendingFiles, pendingAudio, pendingLocation, pendingContact, pendingPoll, attachmentTab, attachmentQuery,
                attachmentExpanded, replyState as androidx.compose.runtime.MutableState<Any?>, cameraUri, cameraFile, cameraMode,
                cameraResult, channelTitle, joinNotice, noticeAction, isMember, joinState, channelName, muteState, showPanel,
            )
        }
        // The admin's sticker panel (the first commit's AnimatedVisibilityLambda: app.download.StickerPicker, whose pick runs
        // ChannelLinkEffect kind 0): the pick resets the composer's states (ListDefaults.resetComposerState: the attachment
        // panel closed, unexpanded, no kind chosen; the reset's other states have no counterpart here), then posts the sticker
        // (ChatActionRunner kind 3) silent while the bell is on, answering the post the bar answers, and closes the panel.
        val stickers = remember(viewModel, silent) {
            fun state(value: Any?) = x2.MutableStateJoin(value)
            val open = state(false)
            @Suppress("UNCHECKED_CAST")
            open to AnimatedVisibilityLambda(
                state(false), silent, open, bar.attachmentsOpen, state(0f), state(false), state(false), state(false), state(false),
                state(false), state(false), state(false), bar.attachmentExpanded, replyState as x2.c1_2<Any?>, x2.i1_2(bar.attachmentTab), viewModel,
            )
        }
        androidx.compose.runtime.CompositionLocalProvider(LocalSilentBroadcast provides (silent.value == true), LocalStickerPanel provides stickers) { ComposeBridge.Lowered { c, ch -> banner.invoke(c, ch) } }
        if (uid != null && joined && !isAdmin) SubscriberActions(viewModel, uid!!, channelId.orEmpty(), channelName, onBack)
    }
}

/**
 * A subscriber's actions under the feed: the first commit's ChannelActions (mute the channel's posts, leave it). The
 * mute is the per-channel key the push service reads (mute_posts_<uid>_<channel>); a leave runs the first commit's
 * ChannelDeleteJob, whose countdown the page shows with Undo (UndoChannelDeletionAction), then goes back.
 */
@Composable
private fun SubscriberActions(viewModel: ChannelViewModel, uid: String, channelId: String, channelName: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val muteKey = "mute_posts_${uid}_$channelId"
    var muted by remember(muteKey) { mutableStateOf(SettingsStore.prefs(context).getBoolean(muteKey, false)) }
    val pending = remember { mutableStateOf<PendingChannelDeleteUndo?>(null) }
    val selected = remember(channelId) { mutableStateOf(setOf(channelId)) }
    val dark = isDarkTheme()
    val actions = remember(muted, dark) {
        ChannelActions(
            onToggleMute = {
                muted = !muted
                SettingsStore.prefs(context).edit().putBoolean(muteKey, muted).apply()
            },
            secondaryColor = HolderColors.Muted.value.toLong(),
            onLeave = {
                if (pending.value == null) {
                    // Each leave selects the channel again: an Undo (UndoChannelDeletionAction) takes it out of the selection,
                    // and only a leave of a selected channel goes back.
                    selected.value = setOf(channelId)
                    val leaving = PendingChannelDeleteUndo(listOf(ChannelItem(channelId, channelName, "", null, 0L, null, null)), false, System.nanoTime(), 5)
                    pending.value = leaving
                    scope.launch {
                        ChannelDeleteJob(context.applicationContext, pending, viewModel, FirebaseFirestore.getInstance(), uid, selected, mutableStateOf(null)).run()
                        // Gone through (not undone): the channel is left.
                        if (pending.value == null && selected.value.contains(channelId)) {
                            viewModel.isInvitedFlow.value = false
                            viewModel.joinedFlow.value = false
                            onBack()
                        }
                    }
                }
            },
            isMuted = muted,
            iconTint = HolderColors.Accent.value.toLong(),
            titleColor = (if (dark) Color.White else HolderColors.Ink).value.toLong(),
        )
    }
    Column(Modifier.fillMaxWidth().background(if (dark) Color(0xFF17212B) else Color.White)) {
        val leaving = pending.value
        if (leaving != null) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text("Leaving the channel in ${leaving.secondsRemaining} s", color = HolderColors.Muted, modifier = Modifier.weight(1f))
                Text("Undo", color = HolderColors.Accent, modifier = Modifier.clickable { UndoChannelDeletionAction(pending, selected, viewModel).invoke() })
            }
        } else {
            ComposeBridge.Lowered { c, ch -> actions.invoke(c as app.state2.Composer, ch) }
        }
    }
}

/** One post of the feed: the replied post, its media or file or sticker, its text, and its time. */
@Composable
private fun ChannelPostItem(
    post: Post, viewModel: ChannelViewModel, uid: String?, onOpenLink: (String) -> Unit,
    onLongPress: () -> Unit, onReact: (String) -> Unit, onJumpTo: (String) -> Unit, modifier: Modifier, highlighted: Boolean,
    onOpenMedia: (OpenedMedia) -> Unit,
) {
    val context = LocalContext.current
    val dark = isDarkTheme()
    val textColor = if (dark) Color.White else Color(0xFF111111)
    Column(
        modifier.fillMaxWidth().background(if (highlighted) HolderColors.Accent.copy(alpha = 0.12f) else Color.Transparent).padding(horizontal = 10.dp, vertical = 4.dp).clip(RoundedCornerShape(14.dp))
            .background(if (dark) Color(0xFF182533) else Color.White)
            .combinedClickable(onLongClickLabel = "Post actions", onLongClick = onLongPress, onClick = {}).padding(bottom = 6.dp),
    ) {
        if (post.pinnedAt != null) {
            Text("Pinned", color = HolderColors.Muted, fontSize = 12.sp, modifier = Modifier.padding(start = 12.dp, top = 6.dp))
        }
        post.replyToPostId?.let { replied ->
            // A tap on the replied post's quote brings that post into view.
            Text(post.replyToText.ifBlank { "Channel post" }, color = HolderColors.Accent, fontSize = 13.sp, maxLines = 1,
                modifier = Modifier.clickable { onJumpTo(replied) }.padding(horizontal = 12.dp, vertical = 6.dp))
        }
        val media: Any? = post.localImageUri ?: post.imageUrl ?: post.localVideoUri ?: post.videoUrl
        if (media != null) {
            val ratio = remember(post.id) { mutableFloatStateOf(post.imageAspectRatio?.takeIf { it > 0f } ?: 1.5f) }
            val loaded = remember(post.id) { mutableStateOf(false) }
            val request = remember(media, context) { ImageRequest.Builder(context).data(media).build() }
            // Where the media is drawn, for the viewer to grow out of; a tap opens it full screen.
            val bounds = remember(post.id) { Ref.ObjectRef<r3.c_2?>() }
            val video = post.videoUrl != null || post.localVideoUri != null || post.localVideoPath != null
            Box(Modifier.fillMaxWidth().aspectRatio(ratio.floatValue.coerceIn(0.5f, 2.5f))
                .onGloballyPositioned { val r = it.boundsInWindow(); bounds.element = r3.c_2(r.left, r.top, r.right, r.bottom) }
                .combinedClickable(onClickLabel = if (video) "Open video" else "Open photo", onLongClick = onLongPress) {
                    fullscreenMediaItem(post)?.let { onOpenMedia(OpenedMedia(it, bounds.element)) }
                }) {
                ChannelMessageBarContent(
                    showCaption = false, imageRequest = request, imageLoaded = loaded, post = post, imageAspectRatio = ratio,
                    caption = null, textColor = textColor,
                    onRetry = { retried -> retryPost(viewModel, retried, context) },
                    onDismiss = { cancelled -> viewModel.cancelUpload(cancelled.id) },
                )
                if (post.uploadState is Uploading) {
                    // The upload's own control: cancel while it runs.
                    Text("Cancel", color = Color.White, modifier = Modifier.padding(8.dp).clip(RoundedCornerShape(8.dp))
                        .background(Color(0x99000000)).clickable { viewModel.cancelUpload(post.id) }.padding(horizontal = 10.dp, vertical = 4.dp))
                }
            }
        }
        val time = if (post.createdAt > 0L) SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(post.createdAt)) else ""
        val fileName = post.fileName
        if (fileName != null) {
            // The first commit's file card (FeedItemCard): while the file uploads its share and a cancel, a failed one's
            // retry, else the download button (ChannelActionTask), its ring while the file comes and, once it is here,
            // "Downloaded", which opens it in another app.
            val url = post.fileUrl
            val loading = remember(post.id) { ComposeUtils.stateOf<Any?>(false) }
            val progress = remember(post.id) { ComposeUtils.stateOf<Any?>(0f) }
            val done = remember(post.id) { ComposeUtils.stateOf<Any?>(false) }
            val file = remember(post.id, url) {
                ComposeUtils.stateOf<Any?>(url?.let { ChannelFileUtils.getCachedFile(context, fileName, it) } ?: post.localFileUri)
            }
            val state = post.uploadState
            val card = FeedItemCard(
                state is Uploading, loading.value == true, HolderColors.Accent.value.toLong(), textColor.value.toLong(), dark, state,
                file, context, fileName, post.fileMimeType.orEmpty(), { viewModel.cancelUpload(post.id) }, { retryPost(viewModel, post, context) },
                post, loading, done.value == true || file.value is java.io.File, progress, done, progress.value as Float,
                (state as? Uploading)?.progress ?: 0f, textColor.value.toLong(), HolderColors.Muted.value.toLong(),
                fileSizeLabel(post.fileSizeBytes).ifBlank { post.fileMimeType ?: "File" }, post.views, time,
            )
            ComposeBridge.Lowered { c, ch -> card.invoke(c, ch) }
        }
        post.stickerEmoji?.let { Text(it, fontSize = 56.sp, modifier = Modifier.padding(12.dp)) }
        if (post.text.isNotBlank()) {
            // The text with its links, and the time and views on its last line when they fit (the first commit's
            // PostMetadataLayout).
            val density = LocalDensity.current
            val measurer = rememberTextMeasurer()
            val annotated = remember(post.text, textColor) { linkified(post.text, HolderColors.Accent, onOpenLink) }
            val metadata = remember(post.text, time, post.views, textColor, density, measurer) {
                PostMetadataLayout(
                    i5.DensityJoin.wrap(density), w4.n0_2(measurer), annotated, w4.p0_2(TextStyle(color = textColor, fontSize = 16.sp, lineHeight = 21.sp)),
                    null, time, w4.p0_2(TextStyle(fontSize = 12.sp)), post.text, true, textColor.value.toLong(), post.views,
                    HolderColors.Muted.value.toLong(), w4.p0_2(TextStyle(fontSize = 12.sp)),
                )
            }
            BoxWithConstraints(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                val scope = t1.w_2.of(this)
                ComposeBridge.Lowered { c, ch -> metadata.invoke(scope, c, ch) }
            }
        }
        post.lastError?.let { error ->
            Row(Modifier.padding(horizontal = 12.dp)) {
                Text(error, color = Color(0xFFE53935), fontSize = 13.sp, modifier = Modifier.weight(1f))
                if (post.uploadState is app.emoji.ErrorState && post.fileName != null) {
                    Text("Retry", color = HolderColors.Accent, fontSize = 13.sp, modifier = Modifier.clickable { retryPost(viewModel, post, context) })
                }
            }
        }
        if (post.reactions.isNotEmpty()) {
            // The reactions by emoji with their counts; the user's own are marked, and a tap gives or takes one back.
            val summaries = post.reactions.groupBy { it.emoji }.map { (emoji, given) ->
                ChannelReactionSummary(emoji, given.sumOf { it.count.coerceAtLeast(1) }, given.any { it.byUid == uid })
            }
            Row(Modifier.padding(horizontal = 10.dp, vertical = 4.dp)) {
                summaries.forEach { summary ->
                    Text("${summary.emoji} ${summary.count}", fontSize = 13.sp, color = textColor,
                        modifier = Modifier.padding(end = 6.dp).clip(RoundedCornerShape(12.dp))
                            .background(if (summary.selected) HolderColors.Accent.copy(alpha = 0.25f) else HolderColors.Muted.copy(alpha = 0.15f))
                            .clickable { onReact(summary.emoji) }.padding(horizontal = 8.dp, vertical = 3.dp))
                }
            }
        }
        if (post.createdAt > 0L && post.text.isBlank()) {
            Text(time, color = HolderColors.Muted, fontSize = 12.sp,
                modifier = Modifier.align(androidx.compose.ui.Alignment.End).padding(horizontal = 12.dp))
        }
    }
}

/** A file's size as its card shows it ("" while unknown). */
private fun fileSizeLabel(size: Long): String = when {
    size <= 0L -> ""
    size < 1024L -> "$size B"
    size < 1024L * 1024L -> String.format(Locale.US, "%.1f KB", size / 1024.0)
    else -> String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024.0))
}

/** A failed upload again: its photo or video through [ChannelViewModel.retryUpload], its file through startUpload. */
private fun retryPost(viewModel: ChannelViewModel, post: Post, context: android.content.Context) {
    val uri = post.localImageUri ?: post.localVideoUri
    val fileUri = post.localFileUri
    when {
        uri != null -> viewModel.retryUpload(post.id, uri, post.text, context, false, null)
        fileUri != null -> {
            viewModel.cancelledUploadIds.remove(post.id)
            viewModel.posts.value = viewModel.posts.value.map { if (it.id == post.id) it.copy(uploadState = Uploading(0f), lastError = null) else it }
            viewModel.startUpload(post.id, fileUri, post.text, context, post.fileName, post.fileMimeType ?: "application/octet-stream",
                post.fileSizeBytes, false, null)
        }
    }
}

/** Whether [post] carries a photo or a video (ChatMessageItem: such a post may show its player). */
internal fun isMediaPost(post: Post): Boolean =
    post.localImageUri != null || post.imageUrl != null || post.localVideoUri != null || post.videoUrl != null

/** A date header goes above a post of another day than the one before it (the first post always gets one). */
internal fun shouldShowDateHeader(previous: Post?, post: Post): Boolean {
    if (previous == null || previous.createdAt <= 0L) return true
    val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    return format.format(Date(previous.createdAt)) != format.format(Date(post.createdAt))
}

/** The date header's text: the day of [createdAt]. */
internal fun formatDateHeader(createdAt: Long): String = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date(createdAt))

/** The entrance of a post just sent: it fades in ([alpha]) and rises [offsetPx] as [progress] goes to 1. */
internal class SendEntranceLayer(private val offsetPx: Float, private val alpha: State<Float>, private val progress: State<Float>) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val layer = scope as GraphicsLayerScope
        layer.alpha = alpha.value
        layer.translationY = offsetPx * (1f - progress.value)
    }
}

/** A post's item: [content] while it is not [removed]; a removal is animated out when [animateRemoval]. */
internal fun AnimatedPostItem(postId: String, removed: Boolean, animateRemoval: Boolean, content: f3.s_2, composer: x2.s_2, changed: Int) =
    ComposeBridge.call(composer, changed) {
        key(postId) {
            if (animateRemoval) AnimatedVisibility(visible = !removed, exit = fadeOut() + shrinkVertically()) { content(currentComposer, 0) }
            else if (!removed) content(currentComposer, 0)
        }
    }

/**
 * ChatMessageItem's post content (ChatMessageItem builds it with the page's states): the post as the page draws it;
 * a long press puts the post in [menuState] (its actions), a tap on a reply's quote highlights the replied post and
 * brings it into view.
 */
class PostItemContent(
    @JvmField val itemExtras: List<*>, @JvmField val modifier: l3.r_2, @JvmField val index: Int, @JvmField val post: Post,
    @JvmField val itemScope: v1.c_2, @JvmField val highlighted: Boolean, @JvmField val showMedia: Boolean, @JvmField val itemIndexState: x2.i1_2,
    @JvmField val sendAnimationPending: x2.c1_2<Boolean>, @JvmField val postsState: x2.c1_2<List<Post>>, @JvmField val menuState: x2.c1_2<*>,
    @JvmField val menuAnchorState: x2.c1_2<*>, @JvmField val replyState: x2.c1_2<*>, @JvmField val hasHighlight: Boolean,
    @JvmField val currentUserUid: String, @JvmField val selected: Boolean, @JvmField val editState: x2.c1_2<*>, @JvmField val listState: v1.e0_2,
    @JvmField val highlightedPostId: x2.c1_2<String?>, @JvmField val reactionState: x2.c1_2<*>, @JvmField val previewState: x2.c1_2<*>,
    @JvmField val viewModel: ChannelViewModel, @JvmField val context: android.content.Context, @JvmField val onAction: Function1<*, *>,
    @JvmField val nowMillis: Long, @JvmField val fullscreenState: x2.c1_2<*>, @JvmField val downloadState: x2.c1_2<*>,
    @JvmField val playbackState: x2.c1_2<*>, @JvmField val muteState: x2.c1_2<*>, @JvmField val volumeState: x2.c1_2<*>,
    @JvmField val progressState: x2.i1_2, @JvmField val memberItems: List<*>, @JvmField val viewCounts: j3.y_2<*, *>,
    @JvmField val adminState: x2.d3_2<*>, @JvmField val pinnedState: x2.c1_2<*>, @JvmField val keyboardVisible: x2.d3_2<*>,
    @JvmField val scrollInProgress: x2.d3_2<*>, @JvmField val dragState: x2.c1_2<*>, @JvmField val themeColors: x2.d3_2<*>,
    @JvmField val fontScale: x2.d3_2<*>, @JvmField val bubbleWidth: x2.d3_2<*>, @JvmField val swipeState: x2.c1_2<*>,
    @JvmField val selectedPostIds: j3.d0_2<String>, @JvmField val translationState: x2.c1_2<*>, @JvmField val captionState: x2.c1_2<*>,
    @JvmField val shareState: x2.c1_2<*>, @JvmField val forwardState: x2.c1_2<*>,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        val scope = rememberCoroutineScope()
        val react = remember(viewModel) { ReactionSender(mutableStateOf(null), mutableStateOf(false), viewModel) }
        @Suppress("UNCHECKED_CAST")
        ChannelPostItem(
            post, viewModel, currentUserUid.ifEmpty { null }, { url -> (onAction as Function1<Any?, Any?>).invoke(url) },
            onLongPress = {
                // A long press picks the post; the first one picked also opens its menu.
                if (selectedPostIds.isEmpty()) (menuState as x2.c1_2<Any?>).value = post
                pickPost(selectedPostIds, post, listState.real)
            },
            onReact = { emoji -> react(post, emoji) },
            onJumpTo = { id ->
                highlightedPostId.value = id
                // At once: this item's own scope ends as it leaves the screen, which cut an animated scroll short.
                postsState.value.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let { scope.launch { listState.real.scrollToItem(it) } }
            },
            modifier = modifier, highlighted = highlighted,
            onOpenMedia = { opened -> (fullscreenState as x2.c1_2<Any?>).value = opened },
        )
    }
}

/**
 * A long press on [post]: the first commit's SelectionToggle2 picks it, or takes it back when picked (the page always
 * picks). It keeps its picks in a list; the page's picked ids ([pickedIds], a set the top bar reads) take its result.
 */
private fun pickPost(pickedIds: j3.d0_2<String>, post: Post, listState: androidx.compose.foundation.lazy.LazyListState) {
    val ids = androidx.compose.runtime.snapshots.SnapshotStateList<String>().apply { addAll(pickedIds) }
    SelectionToggle2(
        ids, post, mutableStateOf(true), mutableStateOf(pickedIds.isNotEmpty()), listState, mutableStateOf<Any?>(false),
        mutableStateOf<Any?>(false), mutableStateOf<Any?>(null), mutableStateOf<Any?>(false),
    ).invoke(post)
    pickedIds.retainAll(ids.toSet())
    pickedIds.addAll(ids)
}

/** [text] with each link the page accepts (the first commit's linkPattern and LinkValidator) underlined; a tap opens it. */
internal fun linkified(text: String, linkColor: Color, onOpenLink: (String) -> Unit): AnnotatedString = buildAnnotatedString {
    var index = 0
    linkPattern.findAll(text).forEach { match ->
        val raw = match.value.trimEnd('.', ',', ')', ']')
        if (LinkValidator.isValidLink(raw)) {
            append(text.substring(index, match.range.first))
            val url = if (!raw.startsWith("http://") && !raw.startsWith("https://")) "https://$raw" else raw
            withLink(LinkAnnotation.Clickable(url, TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))) { onOpenLink(url) }) {
                append(raw)
            }
            index = match.range.first + raw.length
        }
    }
    if (index < text.length) append(text.substring(index))
}

/**
 * The input bar's states that the page has no use for itself (ChatBannerContent's, in its order): the selection mode and
 * its selected posts, the bar's measures, the typed text and edit buffer, the attachment panel and the picked media, the
 * typed link's preview, the camera's request, the join's notice and progress. [showPanel] (the composer, for the one who
 * posts), [isHidden], [isMember] and [dark] follow the page.
 */
private class ChannelBarStates {
    private fun state(value: Any?) = x2.MutableStateJoin(value)
    val session = state(null)
    val selectionMode = state(false)
    val registry = app.bringintoview.BringIntoViewRegistry()
    val showPanel = state(false)
    val selectedPosts = state(emptyList<Post>())
    val pendingChange = state(null)
    val dark = state(false)
    val isHidden = state(true)
    val attachmentsOpen = state(false)
    val measuredTop = state(0f)
    val measuredBottom = state(0f)
    val measuredHeight = state(0f)
    val composerHeight = state(0f)
    val measuredWidth = state(0f)
    val composerOffset = state(0f)
    val bannerText = state(null)
    val bannerState = state(false)
    val dismissedLink = state(null)
    val previewSuppressed = state(false)
    val linkPreview = state(null)
    val linkLoading = state(false)
    val focus = androidx.compose.ui.focus.FocusRequester()
    val editText = state("")
    val inputText = state("")
    val keyboardVisible = state(false)
    val inputFocused = state(false)
    val selectedMedia = state(false)
    val pendingPermission = state(false)
    val textSelection = state(null)
    val mediaItems = state(emptyList<Any?>())
    val pendingImages = state(false)
    val pendingVideos = state(false)
    val pendingFiles = state(false)
    val pendingAudio = state(false)
    val pendingLocation = state(false)
    val pendingContact = state(false)
    val pendingPoll = state(false)
    val attachmentTab = androidx.compose.runtime.mutableIntStateOf(0)
    val attachmentQuery = state("")
    val attachmentExpanded = state(false)
    val cameraUri = state(null)
    val cameraFile = state(null)
    val cameraMode = state(null)
    val cameraResult = state(null)
    val joinNotice = state(null)
    val noticeAction = state(null)
    val isMember = state(false)
    val joinState = state(false)
    val muteState = state(false)
}

/** The first link in [text] that the page accepts (the first commit's linkPattern and LinkValidator, as [linkified] marks them). */
private fun firstLink(text: String): String? = linkPattern.findAll(text).map { it.value.trimEnd('.', ',', ')', ']') }
    .firstOrNull { LinkValidator.isValidLink(it) }?.let { if (!it.startsWith("http://") && !it.startsWith("https://")) "https://$it" else it }
