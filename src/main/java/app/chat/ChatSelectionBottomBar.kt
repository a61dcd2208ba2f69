/*
 * Builds one pass of a chat screen's selection view. It reads the constructor's state holders and
 * emits, in a fixed order: a full-size box holding a wallpaper image, a tint layer, a scrim and
 * the message list; an optional scroll button; the bottom controls; an optional reply bubble; an
 * optional actions overlay for the selected message; an optional wallpaper overlay; and the
 * selection action bar. Each click handler is kept between passes. It is rebuilt and handed to
 * composer.n0 only when composer.Q() returns the x2.o_2.a sentinel or when the joined checks over
 * its inputs are true. Each optional branch opens with composer.c0 and its own integer and closes
 * with composer.q(false), so both arms of every branch make the same pair of calls.
 */
package app.chat

import app.chat.DeliveryStatus as MessageStatus
import android.content.Context
import callbacks.WrappedAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dispatch.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import app.story.StateUpdateAction2
import remote.DocumentHandle
import remote.FirestoreRef
import selection.ChatSelectionHolder
import selection.SelectionModifiers
import sending.ResendMessageAction
import androidx.compose.runtime.MutableState
import theme.ThemeFlags as AppTheme
import wallpaper.WallpaperEffects
import widgets.FloatingButtons
import widgets.MediaStorage
import bare.X2 as x2
import bare.J3 as j3
import x2.getValue
import x2.d3_2 as AnyStateOf

/**
 * Alias for x2.d3_2 with an Any? type argument. It is used only to cast locationState where that
 * value is passed to LazyListContentBuilder.
 */
private typealias AnyState = AnyStateOf<Any?>

/**
 * Implements Function3 so an instance can be passed wherever a three-argument lambda is expected.
 * All inputs are vals read during invoke, so any change to them requires a new instance. Many of
 * them are only forwarded to the action and content builders below.
 */
class ChatSelectionBottomBar(
    val anchorState: x2.c1_2,
    val titleState: x2.c1_2,
    val isEditable: Boolean,
    val dialogState: x2.c1_2,
    val menuState: x2.c1_2,
    val sheetState: x2.c1_2,
    val coroutineScope: CoroutineScope,
    val chatViewModel: v1.e0_2,
    val isEnabled: Boolean,
    val densityHolder: i5.c_2,
    val listenerState: x2.c1_2,
    val isSingleSelection: Boolean,
    val selectedItems: ArrayList<Any?>,
    val conversationsState: x2.c1_2,
    val draftState: x2.c1_2,
    val messagesState: x2.d3_2,
    val onBack: () -> Unit,
    val sessionTitleState: x2.d3_2,
    val sessionSubtitleState: x2.d3_2,
    val selectedChatState: x2.c1_2,
    val chatList: j3.v_2,
    val participantsState: x2.c1_2,
    val composerState: MessageState,
    val attachmentsState: x2.c1_2,
    val chatId: String,
    val replyState: x2.c1_2,
    val statusState: x2.c1_2,
    val userProfile: ChatPeerProfile,
    val userName: String,
    val firebaseAuth: FirebaseAuth,
    val userEmail: String,
    val unreadState: x2.c1_2,
    val imageLoader: ActionQueue,
    val pinnedState: j3.y_2,
    val context: Context,
    val currentUserId: String,
    val typingState: x2.c1_2,
    val searchState: x2.c1_2,
    val reactionState: x2.c1_2,
    val editState: x2.c1_2,
    val deleteState: x2.c1_2,
    val forwardState: x2.c1_2,
    val onSelectionChanged: (Any?) -> Unit,
    val messageFormatter: FirestoreRef,
    val isGroupChat: Boolean,
    val isSelectionActive: x2.d3_2,
    val selectionCountState: x2.d3_2,
    val widthState: x2.c1_2,
    val heightState: x2.c1_2,
    val mutedState: x2.c1_2,
    val archivedState: j3.y_2,
    val starredState: x2.c1_2,
    val mentionsState: j3.y_2,
    val pollState: x2.c1_2,
    val eventState: x2.c1_2,
    val locationState: x2.d3_2,
    val showBottomBarState: x2.d3_2,
    val isOffline: Boolean,
    val callState: x2.c1_2,
    val draftText: String,
    val searchText: String,
    val documentRef: DocumentHandle,
    val filterText: String,
    val preferencesState: x2.j1_2,
    val archiveState: j3.y_2,
    val pickerState: j3.v_2,
    val dispatcher: EventDispatcher,
    val errorText: String,
    val firestore: FirebaseFirestore,
    val storagePath: String,
    val uploadState: x2.c1_2,
    val launcher: e.m_2,
    val recorderState: x2.c1_2,
    val playbackState: x2.c1_2,
    val bookmarkState: x2.c1_2,
    val tagState: x2.c1_2,
    val threadState: x2.c1_2,
    val linkState: x2.c1_2,
    val quoteState: x2.c1_2,
    val forwardTarget: x2.c1_2,
    val shareState: x2.c1_2,
    val selectionState: x2.c1_2,
    val recordingState: x2.c1_2,
    val loadingState: x2.c1_2,
    val clearState: x2.c1_2,
    val isAdmin: Boolean,
    val onDismiss: () -> Unit,
    val clipboardText: String,
    val isPinnedVisible: Boolean,
    val extraA: x2.c1_2,
    val extraB: x2.c1_2,
    val extraC: x2.c1_2,
    val extraD: x2.c1_2,
    val extraE: x2.c1_2,
) : Function3<Any?, Any?, Any?, Any?> {

    // Casts the three arguments to t1.w_2, x2.s_2 and Int, so an argument of another type throws
    // ClassCastException. It always returns Unit, whichever branch runs.
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scopeArg as t1.w_2
        val composer = composerArg as x2.s_2
        var changed = changedArg as Int
        val bubbleSpacing = ChatMessageUtils.bubbleSpacing
        // Bits are added only when the two bits in mask 6 are both clear. Worked example: with
        // changed = 0, the result becomes 4 if composer.g(boxScope) is true, or 2 otherwise.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(boxScope)) 4 else 2
        }
        // Mask 0x13 is 19, and the second argument is false only when the masked value is exactly
        // 18. Worked example: changed = 2 gives 2 and passes true, while changed = 18 gives 18 and
        // passes false.
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            val isDark = AppTheme.isDarkTheme(composer)
            // Both session states are cast to String, so a null or non-String value throws. The
            // result feeds both the background painter and the later WallpaperOverlay call.
            val wallpaperRes = WallpaperCatalog.resolveDrawable(
                sessionTitleState.getValue() as String,
                sessionSubtitleState.getValue() as String,
                isDark,
            )
            // This width is passed to the list builder and is one of the inputs whose check
            // decides whether that builder is rebuilt.
            val maxWidth = boxScope.d()
            val selectedChat = selectedChatState.getValue() as ChatMessage?
            var shareAction: Function0<*>? = null
            // selectedId is null when no message is selected. The list builder later receives it
            // as selectedId.orEmpty() together with the hasSelectedChat flag, so the no-selection
            // case reaches the builder as a false flag.
            val selectedId: String? = if (selectedChat != null) selectedChat.id else null
            val hasSelectedChat = selectedId != null
            val empty = x2.o_2.a
            // A ChatSelectionHolder is created only on the first pass, when the sentinel comes
            // back. The same instance is then reused on every later pass, and it is shared by the
            // box modifier, the bottom controls and the selection bar.
            var holder = composer.Q()
            if (holder === empty) {
                holder = ChatSelectionHolder()
                composer.n0(holder)
            }
            val selectionHolder = holder as ChatSelectionHolder
            // This single modifier value sizes the box, the wallpaper effect, the tint layer and
            // the list.
            val fillMaxSize = t1.d2_2.c

            // Background box: wallpaper, scrim and the message list
            val boxModifier = SelectionModifiers.selectionHolder(fillMaxSize, selectionHolder)
            // These values are computed before composer.g0() and are handed to the x2.j_2 calls
            // that follow it.
            val measurePolicy = t1.p_2.d(l3.c_2.a, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(boxModifier, composer)
            val factory = l4.i_2.b
            // composer.g0() pairs with composer.q(true) after the list call. The wallpaper, tint,
            // scrim and list are emitted between them, and moving either call would change which
            // content ends up inside the box. composer.l(factory) runs when composer.S is true;
            // otherwise composer.q0() runs.
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, keyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            val wallpaperPainter = r2.b_2.l(wallpaperRes, 0, composer)
            val selectionActive = isSelectionActive.getValue() as Boolean
            // The selection count is read as a Number and converted to Float, so either an Int or
            // a Float state works. For example, a count of 3 becomes 3.0f in the wallpaper effect.
            n1.m_2.c(
                wallpaperPainter, null,
                WallpaperEffects.wallpaperEffect((selectionCountState.getValue() as Number).toFloat(), fillMaxSize, selectionActive),
                null, j4.k_2.a, 0.0f, composer, 24632, 104,
            )
            // Tint alpha is 0.08 in the dark theme and 0.035 in the light theme.
            t1.p_2.a(n1.m_2.g(fillMaxSize, s3.w_2.c(if (isDark) 0.08f else 0.035f, s3.w_2.b), s3.d0_2.b), composer, 0)
            // The scrim flag is true exactly when a selected message with an id exists.
            ChatMessageUtils.MessageFocusScrim(selectedId != null, isDark, composer, 0)
            // The value passed to l3.a_2.d is 14 when chatList has items and 2 when it is empty.
            val listModifier = l3.a_2.d(fillMaxSize, if (!chatList.isEmpty()) 14.0f else 2.0f)
            // Top padding comes from widthState, which the selection bar below fills through
            // widthMeasure. For example, a = 56 gives 64. Bottom padding is heightState's a plus
            // bubbleSpacing.
            val topPadding = (widthState.getValue() as i5.f_2).a + 8
            val contentPadding = t1.d_2.e(0.0f, topPadding, 0.0f, (heightState.getValue() as i5.f_2).a + bubbleSpacing, 5)
            val arrangement = t1.j_2.d
            // Kotlin's infix or on Booleans does not short-circuit, so every check runs on each
            // pass. Builder inputs missing from this list, such as mutedState, chatList or
            // archivedState, do not trigger a rebuild on their own; the builder keeps the values
            // it was first given.
            val listChanged = composer.g(participantsState) or composer.g(composerState) or
                composer.g(attachmentsState) or composer.g(dialogState) or composer.g(menuState) or
                composer.g(anchorState) or composer.g(sheetState) or composer.i(coroutineScope) or
                composer.g(chatViewModel) or composer.g(listenerState) or composer.h(isDark) or
                composer.h(isEnabled) or composer.g(chatId) or composer.g(selectedId) or
                composer.g(replyState) or composer.h(hasSelectedChat) or composer.g(statusState) or
                composer.g(userProfile) or composer.g(userName) or composer.i(firebaseAuth) or
                composer.g(userEmail) or composer.g(unreadState) or composer.i(imageLoader) or
                composer.g(pinnedState) or composer.i(context) or composer.g(currentUserId) or
                composer.g(typingState) or composer.g(searchState) or composer.g(reactionState) or
                composer.g(editState) or composer.g(deleteState) or composer.g(forwardState) or
                composer.g(onSelectionChanged) or composer.d(maxWidth) or composer.g(titleState) or
                composer.h(isEditable) or composer.i(messageFormatter) or composer.h(isGroupChat)
            var listContent = composer.Q()
            if (listChanged || listContent === empty) {
                listContent = LazyListContentBuilder(
                    participantsState, composerState, attachmentsState, dialogState, menuState, anchorState,
                    sheetState, coroutineScope, chatViewModel, isDark, isEnabled, listenerState, mutedState, chatId,
                    selectedId.orEmpty(), chatList, replyState, hasSelectedChat, statusState, userProfile, firebaseAuth,
                    userEmail, searchState, imageLoader, pinnedState, context, currentUserId, reactionState,
                    editState, deleteState, forwardState, onSelectionChanged, maxWidth, titleState, isEditable,
                    messageFormatter, isGroupChat, archivedState, userName, unreadState, typingState,
                    selectedChatState, starredState, mentionsState, pollState, eventState, locationState as AnyState,
                )
                composer.n0(listContent)
            }
            // The builder is cast to Function1 and passed as the list content, along with
            // chatViewModel, the padding and the arrangement.
            r2.j_2.a(
                listModifier, chatViewModel, contentPadding, arrangement, null, null, false, null,
                listContent as Function1<*, *>, composer, 24576, 488,
            )
            composer.q(true)

            // The scroll button appears only when showBottomBarState is true. Otherwise the else
            // arm opens an empty group, and both arms close at the composer.q(false) after the
            // branch.
            val showScrollButton = showBottomBarState.getValue() as Boolean
            val modifierCompanion = l3.o_2.a
            val boxScopeInstance = t1.u_2.a
            if (showScrollButton) {
                composer.c0(-1255130253)
                // The fourth value follows the bottom controls' height: heightState's a plus 18.
                // With a = 72 it is 90.
                val buttonModifier = t1.d_2.B(
                    l3.a_2.d(boxScopeInstance.a(modifierCompanion, l3.c_2.i), 20.0f),
                    0.0f, 0.0f, 16.0f, (heightState.getValue() as i5.f_2).a + 18, 3,
                )
                // mutedState and the constant 1 are passed to ScrollToBottomAction but are not
                // checked here, so changing them alone keeps the old action.
                val scrollChanged = composer.g(anchorState) or composer.g(titleState) or composer.h(isEditable) or
                    composer.g(dialogState) or composer.g(menuState) or composer.g(sheetState) or
                    composer.i(coroutineScope) or composer.g(chatViewModel)
                var scrollAction = composer.Q()
                if (scrollChanged || scrollAction === empty) {
                    scrollAction = ScrollToBottomAction(
                        isEditable, coroutineScope, anchorState, titleState, dialogState, menuState, mutedState,
                        sheetState, chatViewModel, 1,
                    )
                    composer.n0(scrollAction)
                }
                FloatingButtons.ScrollDownButton(0, 0, scrollAction as Function0<*>, buttonModifier, composer)
            } else {
                composer.c0(-1542867417)
            }
            composer.q(false)

            // Bottom controls, measured into heightState
            val controlsModifier = l3.a_2.d(boxScopeInstance.a(modifierCompanion, l3.c_2.h), 12.0f)
            // Only densityHolder is checked. heightState is held by reference, so new values
            // written to it need no rebuild.
            val densityChanged = composer.g(densityHolder)
            var heightMeasure = composer.Q()
            if (densityChanged || heightMeasure === empty) {
                heightMeasure = o2.e1_2(densityHolder, heightState, 5)
                composer.n0(heightMeasure)
            }
            val measuredModifier = j4.c0_2.m(controlsModifier, heightMeasure as Function1<*, *>)
            // The transition has no input check. It is created once with v1.x_2(27) and then
            // reused for the lifetime of this composition.
            var transition = composer.Q()
            if (transition === empty) {
                transition = v1.x_2(27)
                composer.n0(transition)
            }
            // A new SelectionControlsContent is constructed on every pass because it is not kept
            // through composer.Q. It is wrapped by f3.t_2.d under key -1851514888.
            val controls = f3.t_2.d(
                -1851514888,
                SelectionControlsContent(
                    selectionHolder, messagesState, draftState, conversationsState, listenerState, onBack, isOffline,
                    callState, context, chatId, currentUserId, participantsState, coroutineScope, draftText,
                    searchText, messageFormatter, documentRef, filterText, preferencesState, archiveState,
                    pickerState, statusState, sheetState, anchorState, pinnedState, dialogState, attachmentsState,
                    menuState, chatViewModel, dispatcher, imageLoader, errorText, firestore, storagePath,
                    firebaseAuth, uploadState, launcher, recorderState, onSelectionChanged, playbackState,
                    bookmarkState, deleteState, tagState, userProfile, userName, chatList, mutedState, threadState,
                    linkState, quoteState,
                ),
                composer,
            )
            // isEnabled is the first argument. The same flag is also handed to the list builder
            // and the selection bar.
            k1.j_2.a(
                isEnabled, measuredModifier, transition as Function1<*, *>, null, "chat-selection-bottom-controls",
                null, controls, composer, 1597824, 40,
            )

            // Reply preview bubble
            val replyDraft = anchorState.getValue() as ChatMessage?
            if (replyDraft != null) {
                // The reply bubble is shown only while anchorState holds a message. The two keys
                // differ by one between the shown and empty arms.
                composer.c0(-1250776489)
                // Looks up the full message in participantsState by the draft's id. Each list item
                // is cast to ChatMessage, and no match leaves the sender name null, the label
                // empty and the avatar null.
                val repliedMessage = (participantsState.getValue() as List<*>)
                    .firstOrNull { (it as ChatMessage).id == replyDraft.id } as ChatMessage?
                val replyId = replyDraft.id
                val replyText = replyDraft.text
                val replyTime = ChatMessageUtils.formatTimestamp(replyDraft.createdAt)
                // The bubble top sits 20 below the status bars' height (t1.c_2.e(composer)'s). Its
                // bottom clears the bottom controls by bubbleSpacing.
                val bubbleTop = with(densityHolder) { t1.c_2.e(composer).f.e().b.toDp().value } + 20
                // The bubble's lower bound follows the controls' height. For example, a = 72 with
                // bubbleSpacing = 8 gives 80.
                val bubbleBottom = (heightState.getValue() as i5.f_2).a + bubbleSpacing
                // The status is fixed to SENT for the preview, whatever the replied message's own
                // state.
                val status = MessageStatus.SENT
                val statusInfo = statusState.getValue() as MessageStatusInfo?
                val senderName: String?
                if (repliedMessage != null) {
                    val senderId = repliedMessage.fromUid
                    val displayName = userProfile.displayName
                    senderName = ChatMessageUtils.resolveSenderName(
                        senderId, chatId, if (displayName.isBlank()) userName else displayName,
                    )
                } else {
                    senderName = null
                }
                // A missing message or a null label both end up as an empty label, while the
                // avatar may stay null.
                var senderLabel: String? = if (repliedMessage != null) repliedMessage.senderLabel else null
                if (senderLabel == null) {
                    senderLabel = ""
                }
                val senderAvatar = if (repliedMessage != null) repliedMessage.senderAvatar else null
                // The draft object itself is checked, so replying to a different message rebuilds
                // the action even when the states are unchanged.
                val replyChanged = composer.g(anchorState) or composer.g(replyDraft) or composer.g(statusState) or
                    composer.g(dialogState) or composer.h(isEditable) or composer.g(menuState) or
                    composer.g(attachmentsState) or composer.g(sheetState) or composer.i(coroutineScope) or
                    composer.g(chatViewModel)
                var replyAction = composer.Q()
                if (replyChanged || replyAction === empty) {
                    replyAction = ReplyPreviewAction(
                        replyDraft, isEditable, anchorState, statusState, dialogState, menuState, coroutineScope,
                        attachmentsState, sheetState, chatViewModel, mutedState, 1,
                    )
                    composer.n0(replyAction)
                }
                // The three flags before bubbleTop and the flag after composerState are fixed for
                // the preview. Only the id, text, time, bounds, status info and sender fields
                // vary.
                MessageBubbles.MessageBubble(
                    replyId, replyText, replyTime, true, true, false, bubbleTop, bubbleBottom, 0.0f, status,
                    statusInfo, composerState, true, senderName, senderLabel, senderAvatar,
                    replyAction as Function0<*>, composer, 224256, 3078, 576,
                )
                composer.q(false)
            } else {
                composer.c0(-1250776490)
                composer.q(false)
            }

            // Actions overlay for the selected message
            val actionMessage = selectedChatState.getValue() as ChatMessage?
            if (actionMessage == null) {
                // With no selected message the overlay is skipped. The two keys differ by one
                // between the empty and shown arms.
                composer.c0(-1248923341)
                composer.q(false)
            } else {
                val isDeleted = actionMessage.isDeleted
                val mediaUrl = actionMessage.mediaUrl
                composer.c0(-1248923340)
                // Extra data is looked up in archivedState by the message id and may be null. It
                // is passed to the overlay as meta.
                val meta = archivedState.get(actionMessage.id) as ChatMessage?
                val overlayWidth = boxScope.d()
                // The overlay uses the same width call as maxWidth, plus boxScope.c() for its
                // height.
                val overlayHeight = boxScope.c()
                val starred = starredState.getValue() as Boolean
                // starredUpdate and closeOverlay have no input checks. They are built once around
                // the same starredState and selectedChatState references and are never replaced.
                var starredUpdate = composer.Q()
                if (starredUpdate === empty) {
                    starredUpdate = StateLambda(starredState, 14)
                    composer.n0(starredUpdate)
                }
                var closeOverlay = composer.Q()
                if (closeOverlay === empty) {
                    closeOverlay = StateUpdateAction2(starredState, selectedChatState, 13)
                    composer.n0(closeOverlay)
                }
                // actionMessage is checked, so selecting another message rebuilds the option
                // action. mutedState, starredState and selectedChatState are passed but not
                // checked.
                val optionChanged = composer.g(chatId) or composer.g(participantsState) or composer.i(context) or
                    composer.g(currentUserId) or composer.g(anchorState) or composer.g(titleState) or
                    composer.h(isEditable) or composer.g(dialogState) or composer.g(menuState) or
                    composer.g(sheetState) or composer.i(coroutineScope) or composer.g(chatViewModel) or
                    composer.i(messageFormatter) or composer.i(actionMessage)
                var optionAction = composer.Q()
                if (optionChanged || optionAction === empty) {
                    optionAction = MessageOptionAction(
                        actionMessage, chatId, context, currentUserId, messageFormatter, participantsState, isEditable,
                        coroutineScope, anchorState, titleState, dialogState, menuState, mutedState, sheetState,
                        chatViewModel, starredState, selectedChatState, 1,
                    )
                    composer.n0(optionAction)
                }
                // Only the conversation list and the message decide whether this action is
                // rebuilt.
                val selectChanged = composer.g(conversationsState) or composer.i(actionMessage)
                var selectAction = composer.Q()
                if (selectChanged || selectAction === empty) {
                    selectAction = MessageSelectAction(actionMessage, conversationsState, starredState, selectedChatState, 1)
                    composer.n0(selectAction)
                }
                // MessageFileAction is built three times with the same four inputs and last
                // arguments 3, 4 and 5. Each instance has its own composer.Q/n0 pair, so they
                // never replace one another.
                val fileChanged = composer.i(context) or composer.i(actionMessage)
                var fileAction = composer.Q()
                if (fileChanged || fileAction === empty) {
                    fileAction = MessageFileAction(context, actionMessage, starredState, selectedChatState, 3)
                    composer.n0(fileAction)
                }
                val resendAction: Function0<*>?
                if (ChatMessageUtils.canResend(actionMessage)) {
                    // The resend action exists only when canResend accepts the message; otherwise
                    // the overlay receives null.
                    composer.c0(-743092591)
                    val resendChanged = composer.i(coroutineScope) or composer.i(actionMessage) or composer.g(chatId) or
                        composer.g(forwardTarget) or composer.g(userName) or composer.i(context)
                    var resend = composer.Q()
                    if (resendChanged || resend === empty) {
                        resend = ResendMessageAction(
                            coroutineScope, actionMessage, chatId, forwardTarget, userName, context, starredState,
                            selectedChatState,
                        )
                        composer.n0(resend)
                    }
                    resendAction = resend as Function0<*>
                    composer.q(false)
                } else {
                    composer.c0(-741679084)
                    composer.q(false)
                    resendAction = null
                }
                val downloadAction: Function0<*>?
                if (ChatMessageUtils.isMediaMessage(actionMessage) && !isDeleted && mediaUrl != null && !mediaUrl.isBlank()) {
                    // A null file name is passed as an empty string. A download action is offered
                    // only for a media message that is not deleted, has a non-blank URL and is not
                    // already stored. For example, an already downloaded file yields null.
                    val fileName = actionMessage.fileName
                    if (!MediaStorage.isMediaDownloaded(context, mediaUrl, fileName ?: "")) {
                        composer.c0(-741196259)
                        val downloadChanged = composer.i(context) or composer.i(actionMessage)
                        var download = composer.Q()
                        if (downloadChanged || download === empty) {
                            download = MessageFileAction(context, actionMessage, starredState, selectedChatState, 4)
                            composer.n0(download)
                        }
                        downloadAction = download as Function0<*>
                        composer.q(false)
                    } else {
                        composer.c0(-740778348)
                        composer.q(false)
                        downloadAction = null
                    }
                } else {
                    composer.c0(-740778348)
                    composer.q(false)
                    downloadAction = null
                }
                val mediaAction: Function0<*>?
                if (ChatMessageUtils.isMediaMessage(actionMessage) && !isDeleted && mediaUrl != null && !mediaUrl.isBlank()) {
                    // The media action uses the same media, not-deleted and non-blank URL test as
                    // the download action, but without the stored-file check. A downloaded file
                    // therefore keeps this action and loses only the download action.
                    composer.c0(-740502727)
                    val mediaChanged = composer.i(context) or composer.i(actionMessage)
                    var media = composer.Q()
                    if (mediaChanged || media === empty) {
                        media = MessageFileAction(context, actionMessage, starredState, selectedChatState, 5)
                        composer.n0(media)
                    }
                    mediaAction = media as Function0<*>
                    composer.q(false)
                } else {
                    composer.c0(-740080972)
                    composer.q(false)
                    mediaAction = null
                }
                // draftState is checked, but bookmarkState, starredState and selectedChatState are
                // only passed along.
                val draftChanged = composer.i(actionMessage) or composer.g(chatId) or composer.g(conversationsState) or
                    composer.g(draftState)
                var draftAction = composer.Q()
                if (draftChanged || draftAction === empty) {
                    draftAction = MessageDraftAction(
                        actionMessage, chatId, conversationsState, draftState, bookmarkState, starredState,
                        selectedChatState, 1,
                    )
                    composer.n0(draftAction)
                }
                // shareState is passed but not checked, so only the message or chatId triggers a
                // rebuild.
                val shareChanged = composer.i(actionMessage) or composer.g(chatId)
                var messageShare = composer.Q()
                if (shareChanged || messageShare === empty) {
                    messageShare = MessageShareAction(actionMessage, chatId, shareState, starredState, selectedChatState, 1)
                    composer.n0(messageShare)
                }
                // resendAction, downloadAction and mediaAction are the only nullable handlers
                // here; every other handler is always present once a message is selected.
                ChatMessageUtils.MessageActionsOverlay(
                    actionMessage, chatId, meta, overlayWidth, overlayHeight, starred,
                    starredUpdate as Function1<*, *>, closeOverlay as Function0<*>, optionAction as Function1<*, *>,
                    selectAction as Function0<*>, fileAction as Function0<*>, resendAction, downloadAction,
                    mediaAction, draftAction as Function0<*>, messageShare as Function0<*>, composer, 14155776,
                )
                composer.q(false)
            }
            // The wallpaper overlay is drawn only when all three flags are false. For example, a
            // true recordingState skips it, whatever the other two flags are.
            if (!(selectionState.getValue() as Boolean) && !(recordingState.getValue() as Boolean) &&
                !(loadingState.getValue() as Boolean)
            ) {
                composer.c0(-1244099585)
                ChatMessageUtils.WallpaperOverlay(wallpaperRes, 0, composer)
            } else {
                composer.c0(-1542867417)
            }
            composer.q(false)

            // Selection action bar
            val selectedCount = (messagesState.getValue() as List<*>).size
            // clearSelection is rebuilt only when listenerState changes. The cast to
            // MutableState<Set<String>> is unchecked, so it does not check the element types at
            // runtime.
            val listenerChanged = composer.g(listenerState)
            var clearSelection = composer.Q()
            if (listenerChanged || clearSelection === empty) {
                @Suppress("UNCHECKED_CAST")
                clearSelection = SelectionStateAction(listenerState as MutableState<Set<String>>, 23)
                composer.n0(clearSelection)
            }
            val singleCount = (messagesState.getValue() as List<*>).size
            val singleAction: Function0<*>?
            if (singleCount == 1 && isSingleSelection) {
                // The single-item action exists only when exactly one message is in messagesState
                // and isSingleSelection is true. For example, two selected messages give null.
                composer.c0(-1243686820)
                val singleChanged = composer.i(selectedItems) or composer.g(conversationsState) or
                    composer.g(draftState) or composer.g(listenerState)
                var single = composer.Q()
                if (singleChanged || single === empty) {
                    single = SingleSelectionAction(selectedItems, conversationsState, draftState, bookmarkState, listenerState, 1)
                    composer.n0(single)
                }
                singleAction = single as Function0<*>
                composer.q(false)
            } else {
                composer.c0(-1243331902)
                composer.q(false)
                singleAction = null
            }
            val selectionStateAction: Function0<*>?
            if (isSingleSelection) {
                // Unlike singleAction, this action depends only on isSingleSelection, not on how
                // many messages are selected.
                composer.c0(-1243273652)
                val messagesChanged = composer.g(messagesState)
                var stateAction = composer.Q()
                if (messagesChanged || stateAction === empty) {
                    stateAction = SelectionStateAction2(messagesState, clearState, 1)
                    composer.n0(stateAction)
                }
                selectionStateAction = stateAction as Function0<*>
                composer.q(false)
            } else {
                composer.c0(-1243180126)
                composer.q(false)
                selectionStateAction = null
            }
            // singleOrNull gives null for zero or for two or more items. The message is then
            // dropped if MessageFiles finds no attachment, so sharing is offered only for exactly
            // one message that has an attachment. A non-ChatMessage item throws on the cast.
            var shareable = (messagesState.getValue() as List<*>).singleOrNull() as ChatMessage?
            if (shareable == null || MessageFiles.attachmentOf(shareable) == null) {
                shareable = null
            }
            if (shareable == null) {
                composer.c0(-1243073021)
                composer.q(false)
            } else {
                composer.c0(-1243073020)
                val shareFileChanged = composer.i(context) or composer.i(shareable) or composer.g(listenerState)
                var shareFile = composer.Q()
                if (shareFileChanged || shareFile === empty) {
                    shareFile = ShareFileAction(context, shareable, listenerState, 1)
                    composer.n0(shareFile)
                }
                // When no shareable message exists, shareAction keeps its initial null and the bar
                // receives null.
                shareAction = shareFile as Function0<*>
                composer.q(false)
            }
            // The wrapper is rebuilt only when a new onBack lambda is passed.
            val backChanged = composer.g(onBack)
            var backAction = composer.Q()
            if (backChanged || backAction === empty) {
                backAction = WrappedAction(onBack, 10)
                composer.n0(backAction)
            }
            // The bar is aligned with l3.c_2.b, and the value 30 is passed to l3.a_2.d.
            val barModifier = l3.a_2.d(boxScopeInstance.a(modifierCompanion, l3.c_2.b), 30.0f)
            // This measurement writes into widthState, the value read earlier for the list's top
            // padding, so the bar's size affects the list on the next pass.
            val widthDensityChanged = composer.g(densityHolder)
            var widthMeasure = composer.Q()
            if (widthDensityChanged || widthMeasure === empty) {
                widthMeasure = o2.e1_2(densityHolder, widthState, 4)
                composer.n0(widthMeasure)
            }
            // SelectionBarContent, like the controls content, is constructed fresh on every pass
            // under key -378633957, while the handlers it sits beside are kept through composer.Q.
            ChatMessageUtils.SelectionActionBar(
                isEnabled, selectedCount, selectionHolder, clearSelection as Function0<*>, singleAction,
                selectionStateAction, shareAction, backAction as Function0<*>,
                j4.c0_2.l(barModifier, widthMeasure as Function1<*, *>),
                f3.t_2.d(
                    -378633957,
                    SelectionBarContent(
                        userProfile, isAdmin, onDismiss, clipboardText, forwardState, selectionHolder, userName,
                        mutedState, isPinnedVisible, extraA, extraB, coroutineScope, context, chatId, searchText,
                        extraC, extraD, extraE, tagState,
                    ),
                    composer,
                ),
                composer, 805306752,
            )
        } else {
            // When composer.T returns false, nothing is emitted and only composer.W() is called.
            composer.W()
        }
        return Unit
    }
}
