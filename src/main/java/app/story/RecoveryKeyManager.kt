/*
 * Turns one function object into twenty different UI behaviours: the secondary constructors place
 * their arguments into six untyped slots and fix a kind number, and invoke casts those slots back
 * and runs the branch for that kind. Most branches act on their own, writing Compose state,
 * starting coroutines on a given scope, posting to a Handler, or writing Firestore documents with
 * a merge. Kinds 0, 3 and 6 register an observer or listener and return the object used to undo
 * that registration, while every other kind returns Unit. A slot holding the wrong type only fails
 * at call time, with a ClassCastException inside invoke.
 */
package app.story

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.backstack.navigate
import app.call.CallComposableSingletons
import app.call.ConferenceState
import app.call.ComposeLambda as RowItemContent
import app.call.ItemKeyLambda as ItemTypeLambda
import app.call.ToolbarItemContent as ToolbarButtonContent
import app.call.ToolbarItemContent2 as ToolbarItemContent
import app.channel3.ChannelViewModel
import app.chat.AdminManagementColors as ListSections
import app.chat.CameraViewState as CameraPreviewHolder
import app.chat.ChannelLambdaSwitch as KeySelector
import app.chat.ChatMessage as ChatEntry
import app.chat.ChatMessageUtils
import app.chat.ChatUtils2
import app.chat.EmptyStateItems
import app.chat.HomeChatThread as AdminChat
import app.chat.ImageUtils
import app.chat.ImageUtils2
import app.chat.InvestWithdrawalRequestRow as CommentTarget
import app.chat.ListItemContent as RequestRowContent
import app.chat.ListItemContent2 as ThreadRowContent
import app.chat.PaymentActionCoroutine as PostCommentTask
import app.chat.PhotoEditFailureTask as RetryRunnable
import app.chat.SavedMessageRow as ReactionTarget
import app.chat.isBusy
import app.chat.selectEmoji
import app.emoji.Post
import app.functions.ApiClient
import app.navigation2.ChannelLinkLookup
import app.navigation2.DestinationChangeListener
import app.navigation2.NavOptionsLambda
import app.navigation2.ProfileImagePreload
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import app.ui2.SyncRunner as HeaderContent
import app.story.BiometricStopObserver as MediaLifecycleObserver
import app.story.CallOperationTask as PreviewStateObserver
import app.story.DisposeAction as DisposeCallback
import app.story.PostingChannelsHolder as CaptureSession
import app.story.RestoreOnDispose as MediaObserverDisposer
import app.story.SettingObserver as MediaChangeObserver
import app.story.StoryChannel as CaptureTarget
import d2.LambdaDispatcher as ComposeBlockLambda
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/** Function object shared by several screens; [kind] picks the behaviour and the six slots hold its captured values. */
@Suppress("UNCHECKED_CAST")
class ScreenCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Slot order for kind 19 is haptic, zoom, tickIndex, offset, bitmap, rotation. This differs
     * from the parameter order, so any edit here must match the casts in the kind 19 branch.
     */
    constructor(
        haptic: HapticFeedback,
        tickIndex: MutableState<Any?>,
        zoom: MutableFloatState,
        offset: MutableState<Any?>,
        rotation: MutableFloatState,
        bitmap: MutableState<Any?>
    ) : this(haptic, zoom, tickIndex, offset, bitmap, rotation, 19)

    /**
     * Slot order for kind 3 is context, lifecycleOwner, isObserving, mediaItems, mediaSelection,
     * changeCount. changeCount moves to the last slot because the branch reads it from sixth.
     */
    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        isObserving: MutableState<Any?>,
        changeCount: MutableIntState,
        mediaItems: MutableState<Any?>,
        mediaSelection: MutableState<Any?>
    ) : this(context, lifecycleOwner, isObserving, mediaItems, mediaSelection, changeCount, 3)

    /**
     * General constructor with a caller-chosen kind that puts state in the third slot and context
     * in the fourth. That is the layout the kind 4 branch and the fallback branch read.
     */
    constructor(
        first: Any?,
        second: Any?,
        context: Context,
        fifth: Any?,
        state: MutableState<Any?>,
        sixth: Any?,
        kind: Int
    ) : this(first, second, state, context, fifth, sixth, kind)

    /**
     * Slot order for kind 11 is list, sections, expanded, selection, otherItems, otherSelection.
     */
    constructor(
        list: List<Any?>,
        expanded: MutableState<Any?>,
        sections: ListSections,
        otherItems: State<Any?>,
        otherSelection: State<Any?>,
        selection: MutableState<Any?>
    ) : this(list, sections, expanded, selection, otherItems, otherSelection, 11)

    /**
     * Slot order for kind 13 is scope, listState, posts, selectedPost, menuVisible, highlightedId.
     */
    constructor(
        scope: CoroutineScope,
        posts: MutableState<Any?>,
        selectedPost: MutableState<Any?>,
        listState: LazyListState,
        extraState: MutableState<Any?>,
        menuVisible: MutableState<Any?>,
        highlightedId: MutableState<Any?>
    ) : this(scope, listState, posts, selectedPost, menuVisible, highlightedId, 13)

    /**
     * Slot order for kind 2 is scope, current, isAnimating, animationJob, state, other. The two
     * float states end up in the second and sixth slots.
     */
    constructor(
        scope: CoroutineScope,
        isAnimating: MutableState<Any?>,
        animationJob: MutableState<Any?>,
        current: MutableFloatState,
        other: MutableFloatState,
        state: MutableState<Any?>
    ) : this(scope, current, isAnimating, animationJob, state, other, 2)

    /**
     * Slot order for kind 6 is navController, firstTime, route, arguments, secondTime, counter.
     * The branch passes them to DestinationChangeListener in yet another order.
     */
    constructor(
        navController: NavHostController,
        route: MutableState<Any?>,
        firstTime: x2.j1_2,
        counter: MutableIntState,
        arguments: MutableState<Any?>,
        secondTime: x2.j1_2
    ) : this(navController, firstTime, route, arguments, secondTime, counter, 6)

    /**
     * Slot order for kind 5 is state, scope, pendingUrl, onChannelFound, context, firestore.
     */
    constructor(
        state: ChannelUiState,
        scope: CoroutineScope,
        onChannelFound: (Any?) -> Any?,
        context: Context,
        firestore: FirebaseFirestore,
        pendingUrl: MutableState<Any?>
    ) : this(state, scope, pendingUrl, onChannelFound, context, firestore, 5)

    /**
     * Slot order for kind 16 is chat, scope, profiles, chats, firestore, context.
     */
    constructor(
        chat: AdminChat,
        scope: CoroutineScope,
        firestore: FirebaseFirestore,
        profiles: MutableState<Any?>,
        chats: MutableState<Any?>,
        context: Context
    ) : this(chat, scope, profiles, chats, firestore, context, 16)

    /**
     * Slot order for kind 18 is target, scope, sending, errorText, comments, api. The api and
     * comments slots are swapped relative to the parameters.
     */
    constructor(
        target: CommentTarget,
        scope: CoroutineScope,
        sending: MutableState<Any?>,
        errorText: MutableState<Any?>,
        api: ApiClient,
        comments: MutableState<Any?>
    ) : this(target, scope, sending, errorText, comments, api, 18)

    /**
     * Slot order for kind 15 puts the two callbacks first, then trimmingUri, showTrimmer,
     * mediaState, progress.
     */
    constructor(
        trimmingUri: MutableState<Any?>,
        showTrimmer: MutableState<Any?>,
        onMediaReady: Function3<Any?, Any?, Any?, Any?>,
        onDone: (Any?) -> Any?,
        mediaState: MutableState<Any?>,
        progress: MutableFloatState
    ) : this(onMediaReady, onDone, trimmingUri, showTrimmer, mediaState, progress, 15)

    /**
     * The argument means something different for each kind: a Uri, a Float, a String, a snapshot,
     * a placement or list scope, or an effect scope. Every kind outside 0 to 19 falls through to
     * the reaction branch at the end.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = first as CameraPreviewHolder
                val lifecycleOwner = second as LifecycleOwner
                // The observer gets the holder plus three state slots and an int state, so it can
                // write preview status back into Compose state.
                val observer = PreviewStateObserver(
                    holder,
                    third as MutableState<Any?>,
                    fourth as MutableState<Any?>,
                    fifth as MutableState<Any?>,
                    sixth as MutableIntState,
                    0
                )
                // Observing with the lifecycle owner ties delivery of preview stream updates to
                // that owner's lifecycle.
                holder.previewView.previewStreamState.observe(lifecycleOwner, observer)
                // The returned DisposeCallback carries the same holder and observer that were just
                // registered.
                return DisposeCallback(0, holder, observer)
            }
            1 -> {
                val targetId = (first as CaptureTarget).id
                val session = second as CaptureSession
                val selectedTarget = third as State<CaptureTarget?>
                val pendingMessage = fourth as State<String?>
                val capturedUri = fifth as MutableState<Any?>
                val pendingItems = sixth as MutableState<Any?>
                val uri = arg as Uri
                // The Uri is only accepted when this row's target is the selected one and no
                // message is pending. For example, if target 7 is selected and the message is
                // null, the check passes. It fails when target 8 is selected or when a message is
                // waiting.
                if (selectedTarget.value?.id == targetId && pendingMessage.value == null) {
                    val targets = session.ownChannelsFlow.value as List<CaptureTarget>
                    // The target must also still be among the session's own channels at the moment
                    // the Uri arrives.
                    if (targets.any { it.id == targetId }) {
                        capturedUri.value = uri
                        // Storing the new Uri also empties the pending item list, so earlier picks
                        // don't survive a new capture.
                        pendingItems.value = emptyList<Any?>()
                    }
                }
                return Unit
            }
            2 -> {
                val scope = first as CoroutineScope
                val isAnimating = third as MutableState<Boolean>
                val animationJob = fourth as MutableState<Job?>
                val current = second as MutableFloatState
                val other = sixth as MutableFloatState
                val state = fifth as MutableState<Any?>
                val target = arg as Float
                // The flag is set before the coroutine is launched, so any further call while it
                // is true does nothing. The target of that ignored call is dropped, not queued.
                if (!isAnimating.value) {
                    isAnimating.value = true
                    // Any job still held is cancelled first, so two animations never write the
                    // same float state at once.
                    animationJob.value?.cancel()
                    // The animation starts from the current value, not from the previous target.
                    val start = current.floatValue
                    animationJob.value = scope.launch(
                        block = FloatAnimationTask(start, target, current, other, state, null)
                    )
                }
                return Unit
            }
            3 -> {
                val context = first as Context
                val lifecycleOwner = second as LifecycleOwner
                val isObserving = third as MutableState<Boolean>
                val changeCount = sixth as MutableIntState
                val mediaItems = fourth as MutableState<Any?>
                val mediaSelection = fifth as MutableState<Any?>
                val effectScope = arg as x2.k0_2
                val contentResolver = context.contentResolver
                // isActive is a shared mutable flag that both the content observer and the
                // returned disposer receive.
                val isActive = Ref.BooleanRef()
                isActive.element = true
                // isRegistered starts false and is handed to the lifecycle observer,
                // refreshMediaAccess and the disposer, which all see the same Ref.
                val isRegistered = Ref.BooleanRef()
                // The content observer is given a main-looper Handler, which is where its
                // callbacks are posted.
                val handler = Handler(Looper.getMainLooper())
                val contentObserver = MediaChangeObserver(
                    isActive, isObserving as app.state2.MutableState<Boolean>, changeCount as app.state2.IntState, handler
                )
                val lifecycleObserver = MediaLifecycleObserver(
                    isObserving as x2.c1_2<Any?>, context, effectScope, mediaItems as x2.c1_2<Any?>,
                    mediaSelection as x2.c1_2<Any?>, isRegistered, contentResolver, contentObserver, changeCount as x2.i1_2
                )
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                // When observation is already switched on, media access is refreshed right away
                // with the same shared Refs and observer.
                if (isObserving.value) {
                    refreshMediaAccess(
                        context, mediaItems as x2.c1_2<Any?>, mediaSelection as x2.c1_2<Any?>, isRegistered, contentResolver,
                        contentObserver, changeCount as x2.i1_2
                    )
                }
                // The disposer receives every object created here, including both Refs, the
                // observer pair and the content resolver.
                return MediaObserverDisposer(
                    isActive, lifecycleOwner, lifecycleObserver, isRegistered, effectScope, contentResolver, contentObserver
                )
            }
            4 -> {
                val uiState = first as ChannelUiState
                val viewModel = second as ChannelViewModel
                val context = fourth as Context
                val auth = fifth as FirebaseAuth
                val currentRoute = third as State<String?>
                val navController = sixth as NavController
                // The id is trimmed first, so " abc " and "abc" select the same channel. Input
                // that is only whitespace is ignored.
                val channelId = (arg as String).trim()
                // Nothing happens unless the channel state is Idle.
                if (channelId.isNotBlank() && uiState.status.value == ChannelStatus.Idle) {
                    // The channel counts as already open only when the id matches the view model's
                    // current one and the route is channel or channel_info.
                    val alreadyOpen = channelId == viewModel.currentChannelId.value &&
                        (currentRoute.value == "channel" || currentRoute.value == "channel_info")
                    // Selecting comes before loading, so loadChannel works on the newly chosen id.
                    // A signed-out user passes a null uid.
                    if (!alreadyOpen) {
                        viewModel.selectChannel(channelId)
                        viewModel.loadChannel(context, auth.currentUser?.uid)
                    }
                    // Navigation is skipped when the route is already channel. For example,
                    // switching to another channel from the channel screen reloads it in place,
                    // while doing so from channel_info navigates.
                    if (!alreadyOpen && currentRoute.value != "channel") {
                        // Going to home first and then to channel puts the channel screen on top
                        // of home. runCatching swallows any navigation exception, so a failure
                        // here leaves only the reload done.
                        runCatching {
                            navController.navigate("home", NavOptionsLambda(14))
                            navController.navigate("channel", NavOptionsLambda(15))
                        }
                    }
                }
                return Unit
            }
            5 -> {
                val uiState = first as ChannelUiState
                val scope = second as CoroutineScope
                val onChannelFound = fourth as (Any?) -> Any?
                val context = fifth as Context
                val firestore = sixth as FirebaseFirestore
                val pendingUrl = third as MutableState<Any?>
                // The argument is trimmed, and blank input or a non-Idle status leaves everything
                // unchanged.
                val url = (arg as String).trim()
                if (url.isNotBlank() && uiState.status.value == ChannelStatus.Idle) {
                    // A parse failure gives a null Uri, and then host and path both fall back to
                    // null and an empty string.
                    val uri = runCatching { Uri.parse(url) }.getOrNull()
                    val host = uri?.host?.lowercase(Locale.ROOT)?.removePrefix("www.")
                    // Slashes are trimmed from both ends, so /abc/ becomes abc. A bare host gives
                    // an empty path and is treated as a plain URL.
                    val path = (uri?.path ?: "").trim('/')
                    // Links to the app's own host open the channel directly; anything else is kept as a plain URL.
                    if (host == "links.example" && path.isNotBlank()) {
                        // The lookup runs in a coroutine that receives the state, the
                        // found-channel callback and Firestore.
                        scope.launch(
                            block = ChannelLinkLookup(path, uiState, onChannelFound, context, firestore, null)
                        )
                    } else {
                        // The untrimmed original is not kept. The stored value is the trimmed
                        // string.
                        pendingUrl.value = url
                    }
                }
                return Unit
            }
            6 -> {
                val navController = first as NavHostController
                // The listener is built from the route and argument states, the two values in the
                // second and fifth slots, and the counter.
                val listener = DestinationChangeListener(
                    third as x2.c1_2<String?>,
                    second as x2.j1_2,
                    sixth as x2.i1_2,
                    fourth as x2.c1_2<String?>,
                    fifth as x2.j1_2
                )
                navController.addOnDestinationChangedListener(listener)
                // The DisposeCallback is built from the controller and this same listener
                // instance.
                return DisposeCallback(20, navController, listener)
            }
            7 -> {
                val placeables = first as Array<Placeable?>
                val measurables = second as List<Measurable>
                val measureScope = third as MeasureScope
                val boxWidth = fourth as Ref.IntRef
                val boxHeight = fifth as Ref.IntRef
                val measurePolicy = sixth as t1.s_2
                val placementScope = arg as Placeable.PlacementScope
                // Placeables and measurables are paired by position, so the array must be in the
                // same order as the list and no longer than it.
                var index = 0
                for (placeable in placeables) {
                    // Every array slot must have been filled during measurement, because a null
                    // slot fails the non-null cast. Width and height are read from the Refs at
                    // placement time, which makes the values set during measurement the ones used.
                    t1.p_2.b(
                        placementScope, placeable as Placeable, measurables[index], measureScope.layoutDirection,
                        boxWidth.element, boxHeight.element, measurePolicy.a
                    )
                    index++
                }
                return Unit
            }
            8 -> {
                val conferenceState = first as ConferenceState
                val onFirstAction = second as () -> Unit
                val onSecondAction = third as () -> Unit
                val onThirdAction = fourth as () -> Unit
                val onExtraAction = fifth as () -> Unit
                val onLastAction = sixth as () -> Unit
                val row = arg as v1.j_2
                // Toolbar items are added in a fixed order: first item, the optional status item
                // and separator, the action block, the second and third buttons, the optional
                // extra button, the trailing item, and the last button.
                val firstItem = ToolbarItemContent(conferenceState, 1)
                v1.j_2.q(row, null, f3.s_2(firstItem, true, -1716145256), 3)
                // The status item and the separator after it appear or disappear together,
                // depending on showsStatusItem.
                if (conferenceState.showsStatusItem) {
                    val statusItem = ToolbarItemContent(conferenceState, 2)
                    v1.j_2.q(row, null, f3.s_2(statusItem, true, -269094029), 3)
                    v1.j_2.q(row, null, CallComposableSingletons.separatorItem, 3)
                }
                // The action block is the only item that gets both the conference state and a
                // callback.
                val actionBlock = ComposeBlockLambda(12, conferenceState, onFirstAction)
                v1.j_2.q(row, null, f3.s_2(actionBlock, true, 817036111), 3)
                val secondButton = ToolbarButtonContent(onSecondAction, 0)
                v1.j_2.q(row, null, f3.s_2(secondButton, true, -414256432), 3)
                val thirdButton = ToolbarButtonContent(onThirdAction, 1)
                v1.j_2.q(row, null, f3.s_2(thirdButton, true, -1645548975), 3)
                // The extra button depends on showsExtraAction(), which is read each time this row
                // is built.
                if (conferenceState.showsExtraAction()) {
                    val extraButton = ToolbarButtonContent(onExtraAction, 2)
                    v1.j_2.q(row, null, f3.s_2(extraButton, true, -136138646), 3)
                }
                val trailingItem = ToolbarItemContent(conferenceState, 3)
                v1.j_2.q(row, null, f3.s_2(trailingItem, true, 1418125778), 3)
                val lastButton = ToolbarButtonContent(onLastAction, 3)
                v1.j_2.q(row, null, f3.s_2(lastButton, true, 186833235), 3)
                return Unit
            }
            9 -> {
                val handler = first as Handler
                val retry = second as () -> List<ChatEntry>
                val context = third as Context
                val entry = fourth as ChatEntry
                val text = fifth as String
                val onResult = sixth as (List<ChatEntry>) -> Unit
                // The retry, its context and its callback are bundled into one runnable. It runs
                // later on the handler's thread, not inside this call.
                handler.post(RetryRunnable(retry, context, entry, text, onResult, 0))
                return Unit
            }
            10 -> {
                val entriesProvider = first as () -> Any?
                val entry = second as ChatEntry
                val documentRef = third as DocumentReference
                val sourceEntry = fourth as ChatEntry
                val firstText = fifth as String
                val secondText = sixth as String
                // The provider is called at write time, so the check uses the current list, not
                // the one at creation.
                val lastEntry = (entriesProvider.invoke() as List<ChatEntry>).lastOrNull()
                // The summary is written only when the given entry is still the newest. An empty
                // list gives a null id, which never matches an entry whose id is set.
                if (lastEntry?.id == entry.id) {
                    // Merging updates only the summary fields and leaves the rest of the document
                    // as it is.
                    documentRef.set(ChatMessageUtils.chatSummaryMap(sourceEntry, firstText, secondText), SetOptions.merge())
                }
                return Unit
            }
            11 -> {
                val list = first as List<Any?>
                val expanded = third as MutableState<Any?>
                val sections = second as ListSections
                val otherItems = fifth as State<Any?>
                val otherSelection = sixth as State<Any?>
                val selection = fourth as MutableState<Any?>
                val column = arg as v1.j_2
                // The column is built in order: header, the first list or its empty placeholder,
                // the section block, then the second list or its placeholder.
                val header = HeaderContent(list, 6)
                v1.j_2.q(column, null, f3.s_2(header, true, -1216207905), 3)
                if (list.isEmpty()) {
                    v1.j_2.q(column, null, EmptyStateItems.firstListEmpty, 3)
                } else {
                    val keySelector = KeySelector(18)
                    val size = list.size
                    // Keys for the first list come from a key selector applied to that same list.
                    // The type lambda and row content also use the list, and rows can read and
                    // change the expanded state.
                    val keyLambda = ItemKeyLambda(11, keySelector, list)
                    val typeLambda = ItemTypeLambda(19, list)
                    val rowContent = RequestRowContent(list, expanded, 0)
                    column.r(size, keyLambda, typeLambda, f3.s_2(rowContent, true, 802480018))
                }
                val sectionBlock = ComposeBlockLambda(14, sections, otherItems)
                v1.j_2.q(column, null, f3.s_2(sectionBlock, true, -483793336), 3)
                // The second list is read from otherItems at build time, both for the emptiness
                // check and for its rows.
                if ((otherItems.value as List<Any?>).isEmpty()) {
                    v1.j_2.q(column, null, EmptyStateItems.secondListEmpty, 3)
                } else {
                    val value = otherItems.value as List<Any?>
                    val keySelector = KeySelector(19)
                    val size = value.size
                    val keyLambda = ItemKeyLambda(12, keySelector, value)
                    val typeLambda = ItemTypeLambda(20, value)
                    // Rows of the second list get the read-only selection plus the mutable
                    // selection state that they can change.
                    val rowContent = RowItemContent(value, otherSelection, selection, 3)
                    column.r(size, keyLambda, typeLambda, f3.s_2(rowContent, true, 802480018))
                }
                return Unit
            }
            12 -> {
                val viewModel = first as ChannelViewModel
                val post = second as Post
                val channelId = third as State<String?>
                val isPinned = fourth as State<Boolean>
                val selectedPost = fifth as MutableState<Any?>
                val pickerVisible = sixth as MutableState<Any?>
                val emoji = arg as String
                val value = channelId.value
                // A missing channel id is sent as an empty string. The post comes from the
                // captured slot, so clearing selectedPost afterwards does not change which post is
                // updated.
                viewModel.updatePostReaction(post.id, value ?: "", emoji, isPinned.value)
                selectedPost.value = null
                // The picker is hidden after the update call has been made.
                ChatUtils2.setVisibleFlag(pickerVisible as x2.c1_2<*>, false)
                return Unit
            }
            13 -> {
                val scope = first as CoroutineScope
                val posts = third as State<List<Post>>
                val selectedPost = fourth as MutableState<Any?>
                val listState = second as LazyListState
                val menuVisible = fifth as MutableState<Any?>
                val highlightedId = sixth as MutableState<Any?>
                val pinnedPost = arg as Post
                // The post is found by id in the current list. For example, in posts a, b, c,
                // pinning b gives index 1, and a post that is no longer listed gives -1.
                val index = posts.value.indexOfFirst { it.id == pinnedPost.id }
                // Selection and menu are cleared even when the post isn't found.
                selectedPost.value = null
                menuVisible.value = false
                if (index != -1) {
                    // The highlight is set before the scroll coroutine is launched, and only when
                    // the post is present.
                    highlightedId.value = pinnedPost.id
                    scope.launch(block = v1.d0_2(listState, index, null, 1))
                }
                return Unit
            }
            14 -> {
                val cropRect = first as r3.c_2
                val sourceUri = second as Uri
                val rectState = third as MutableState<Any?>
                val sourceState = fourth as MutableState<Any?>
                val captionState = fifth as MutableState<Any?>
                val resultState = sixth as MutableState<Any?>
                val resultUri = arg as Uri?
                rectState.value = cropRect
                sourceState.value = sourceUri
                captionState.value = ""
                resultState.value = resultUri
                return Unit
            }
            15 -> {
                val trimmingUri = third as MutableState<Any?>
                val showTrimmer = fourth as MutableState<Any?>
                val onMediaReady = first as Function3<Any?, Any?, Any?, Any?>
                val onDone = second as (Any?) -> Any?
                val mediaState = fifth as MutableState<Any?>
                val progress = sixth as MutableFloatState
                val trimmedUri = arg as Uri
                // The trimming state is cleared before sending, so the trimmer closes whether or
                // not the send succeeds.
                trimmingUri.value = null
                showTrimmer.value = false
                // The trimmed Uri goes through the same send path used for untrimmed media, along
                // with the media state and progress.
                ChatUtils2.sendWithoutTrim(
                    onMediaReady as (Any?, Any?, Any?) -> Unit, onDone as (Any?) -> Unit, mediaState, progress, trimmedUri
                )
                return Unit
            }
            16 -> {
                val chat = first as AdminChat
                val userId = chat.userUid
                val scope = second as CoroutineScope
                val firestore = fifth as FirebaseFirestore
                val profiles = third as MutableState<Map<String, Pair<String, String?>>>
                val chats = fourth as MutableState<List<AdminChat>>
                val context = sixth as Context
                val snapshot = arg as DocumentSnapshot
                // The name is chosen in three steps: displayName, then first and last names, then
                // name. For example, a blank displayName with firstName Ann and an empty lastName
                // gives Ann.
                var name = snapshot.getString("displayName") ?: ""
                if (name.isBlank()) {
                    val firstName = snapshot.getString("firstName") ?: ""
                    val lastName = snapshot.getString("lastName") ?: ""
                    // Blank parts are dropped before joining, so no stray spaces appear. Ann and
                    // Lee give Ann Lee.
                    name = listOf(firstName, lastName).filter { !it.isBlank() }.joinToString(" ")
                }
                if (name.isBlank()) {
                    name = snapshot.getString("name") ?: ""
                }
                val imageUrl = snapshot.getString("profileImageUrl")
                // The update happens when the name is non-blank or the image URL is non-blank. A
                // snapshot with neither changes nothing and writes nothing.
                if (!name.isBlank() || imageUrl != null && !imageUrl.isBlank()) {
                    // Adding the pair replaces any earlier entry for this user, keyed by userUid.
                    profiles.value = profiles.value + (userId to (name to imageUrl))
                    // Only chats of this user change. A blank name keeps the old display name, and
                    // a non-null image URL replaces the old one.
                    chats.value = chats.value.map { item ->
                        if (item.userUid == userId) {
                            item.copy(
                                displayName = if (name.isBlank()) item.displayName else name,
                                profileImageUrl = imageUrl ?: item.profileImageUrl
                            )
                        } else {
                            item
                        }
                    }
                    // The preload coroutine is started even when the image URL is null.
                    scope.launch(block = ProfileImagePreload(context, imageUrl, null, 2))
                    // The merge writes only a non-blank name and a non-null image URL, so stored
                    // values match the local update.
                    val profileUpdate = mutableMapOf<String, Any?>()
                    if (!name.isBlank()) profileUpdate["displayName"] = name
                    if (imageUrl != null) profileUpdate["profileImageUrl"] = imageUrl
                    firestore.collection("admin_chats").document(chat.chatId)
                        .set(profileUpdate, SetOptions.merge())
                }
                return Unit
            }
            17 -> {
                val list = first as List<Any?>
                val highlightedIndex = second as Int?
                val onSelect = third as (Any?) -> Any?
                val scope = fourth as CoroutineScope
                val listState = fifth as LazyListState
                val onOpen = sixth as (Any?) -> Any?
                val column = arg as v1.j_2
                val size = list.size
                // This list gets no key lambda, and its rows receive the highlighted index, both
                // callbacks, the scope and a wrapper around the list state.
                val typeLambda = ItemTypeLambda(27, list)
                val rowContent = ThreadRowContent(
                    list, highlightedIndex, onSelect as (Any?) -> Unit, scope, v1.e0_2(listState), onOpen as (Any?) -> String
                )
                column.r(size, null, typeLambda, f3.s_2(rowContent, true, 2039820996))
                return Unit
            }
            18 -> {
                val target = first as CommentTarget
                val scope = second as CoroutineScope
                val sending = third as MutableState<Any?>
                val errorText = fourth as MutableState<Any?>
                val api = sixth as ApiClient
                val comments = fifth as MutableState<Any?>
                val comment = arg as String
                // A comment is dropped while isBusy(sending) returns true, so only one post
                // request is started at a time.
                if (!isBusy(sending)) {
                    // The task gets the sending and error states as well as the comment list, so
                    // results and errors flow back through them.
                    scope.launch(block = PostCommentTask(sending, errorText, api, target, comment, comments))
                }
                return Unit
            }
            19 -> {
                val haptic = first as HapticFeedback
                val tickIndex = third as MutableState<Any?>
                val zoom = second as MutableFloatState
                val offset = fourth as MutableState<Any?>
                val rotation = sixth as MutableFloatState
                val bitmap = fifth as State<Any?>
                val value = arg as Float
                // The slider gives haptic feedback on every tenth of its range.
                val step = (10.0f * value).roundToInt()
                // tickIndex must already hold a Number. Feedback fires only when the rounded step
                // changes, not on every value.
                if (step != (tickIndex.value as Number).toInt()) {
                    haptic.performHapticFeedback(HapticFeedbackType(9))
                    tickIndex.value = step
                }
                // Zoom is stored first, and the offset is then clamped using the new zoom together
                // with the current rotation and bitmap, which may be null.
                zoom.floatValue = value
                val packedOffset = ImageUtils.clampOffset(
                    ImageUtils.getOffset(offset as x2.c1_2<Any?>), rotation.floatValue, value, bitmap.value as Bitmap?
                )
                // The clamped value is packed into an offset before being written back.
                offset.value = r3.b_2(packedOffset)
                return Unit
            }
            else -> {
                val target = first as ReactionTarget
                val postId = second as String
                val context = fourth as Context
                val scope = fifth as CoroutineScope
                val state = third as MutableState<Any?>
                val reactions = sixth as cf.c_2
                val emoji = arg as String
                // Every remaining kind ends up here, handing the post id, context, scope, state,
                // reactions, target and chosen emoji to selectEmoji.
                ImageUtils2.selectEmoji(postId, context, scope, state as x2.c1_2<Any?>, reactions, target, emoji)
                return Unit
            }
        }
    }
}
