/*
 * Supplies the composable content for one chat message as a function of a composer and an Int of
 * changed bits. In message mode it picks MediaMessageBubble or MessageBubble from
 * message.hasMedia() and builds the tap, long-press, swipe, audio, menu, selection, retry and open
 * handlers. It reads each handler back through Q and reuses it while its listed inputs are
 * unchanged. In row mode it checks the message id against the selected set and passes a freshly
 * built message-mode instance to SelectableMessageRow. The same MutableState objects flow from the
 * row instance into the nested one and on into the handlers, so the handlers receive the very
 * states the caller passed in.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.common.MessageCallback
import app.common.SelectionToggle
import kotlinx.coroutines.CoroutineScope
import bare.J3 as j3

/**
 * Content of a chat message row. Mode 0 draws the message itself; mode 1 draws the selectable row
 * and nests a mode-0 instance as its content. A mode-1 instance keeps its states in other fields
 * (its selected set lives in [statusState]); they are put in place when the nested instance is built.
 */
class CropOverlayLambda private constructor(
    val mode: Int,
    val message: MessageItem,
    val uploadingId: String,
    val uploadProgress: Float,
    val isMine: Boolean,
    val index: Int,
    val statusState: MutableState<*>,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val highlightState: MutableState<*>,
    val scrollTargetState: MutableState<*>,
    val controller: ChatController,
    val menuState: MutableState<*>,
    val dialogState: MutableState<*>,
    val editState: MutableState<*>,
    val threadKey: String,
    val showActions: Boolean,
    val swipeState: SwipeState?,
    val replyState: MutableState<*>,
    val context: Context,
    val audioState: MutableState<*>,
    val audioPlayer: j3.y_2,
    val audioPosition: MutableState<*>,
    val localUris: MutableState<*>,
    val selectedIds: MutableState<*>,
    val selectionEnabled: Boolean,
    val starredIds: MutableState<*>,
    val clipboard: q3.l,
    val haptics: m4.t2_2,
    val forwardState: MutableState<*>,
    val deleteState: MutableState<*>,
    val copyState: MutableState<*>,
    val pinState: MutableState<*>,
    val reactionState: MutableState<*>,
    val messageStore: cf.c_2,
    val onReply: (MessageItem) -> Unit,
    val onOpen: Function2<*, *, *>,
    val sheetState: MutableState<*>
) : (x2.s_2, Int) -> Unit {

    /**
     * Message-mode constructor. Every argument is stored in the field of the same name, so the
     * parameter order matches the field order. The row branch of invoke builds its nested message
     * through this constructor.
     */
    constructor(
        message: MessageItem,
        uploadingId: String,
        uploadProgress: Float,
        isMine: Boolean,
        index: Int,
        statusState: MutableState<*>,
        scope: CoroutineScope,
        listState: LazyListState,
        highlightState: MutableState<*>,
        scrollTargetState: MutableState<*>,
        controller: ChatController,
        menuState: MutableState<*>,
        dialogState: MutableState<*>,
        editState: MutableState<*>,
        threadKey: String,
        showActions: Boolean,
        swipeState: SwipeState?,
        replyState: MutableState<*>,
        context: Context,
        audioState: MutableState<*>,
        audioPlayer: j3.y_2,
        audioPosition: MutableState<*>,
        localUris: MutableState<*>,
        selectedIds: MutableState<*>,
        selectionEnabled: Boolean,
        starredIds: MutableState<*>,
        clipboard: q3.l,
        haptics: m4.t2_2,
        forwardState: MutableState<*>,
        deleteState: MutableState<*>,
        copyState: MutableState<*>,
        pinState: MutableState<*>,
        reactionState: MutableState<*>,
        messageStore: cf.c_2,
        onReply: (MessageItem) -> Unit,
        onOpen: Function2<*, *, *>,
        sheetState: MutableState<*>
    ) : this(
        0, message, uploadingId, uploadProgress, isMine, index, statusState, scope, listState, highlightState,
        scrollTargetState, controller, menuState, dialogState, editState, threadKey, showActions, swipeState,
        replyState, context, audioState, audioPlayer, audioPosition, localUris, selectedIds, selectionEnabled,
        starredIds, clipboard, haptics, forwardState, deleteState, copyState, pinState, reactionState,
        messageStore, onReply, onOpen, sheetState
    )

    /**
     * Row-mode constructor. Several arguments are shifted into other fields: selectedIds is stored
     * in statusState, statusState in highlightState, highlightState in scrollTargetState, and
     * localUris in selectedIds. Inside the row branch a field read by name therefore gives a
     * different state than its name suggests. The nested build in invoke hands each one back, so
     * any change to this order must be mirrored there.
     */
    constructor(
        message: MessageItem,
        isMine: Boolean,
        selectedIds: MutableState<*>,
        uploadingId: String,
        uploadProgress: Float,
        index: Int,
        statusState: MutableState<*>,
        scope: CoroutineScope,
        listState: LazyListState,
        highlightState: MutableState<*>,
        scrollTargetState: MutableState<*>,
        controller: ChatController,
        menuState: MutableState<*>,
        dialogState: MutableState<*>,
        editState: MutableState<*>,
        threadKey: String,
        showActions: Boolean,
        swipeState: SwipeState?,
        replyState: MutableState<*>,
        context: Context,
        audioState: MutableState<*>,
        audioPlayer: j3.y_2,
        audioPosition: MutableState<*>,
        localUris: MutableState<*>,
        selectionEnabled: Boolean,
        starredIds: MutableState<*>,
        clipboard: q3.l,
        haptics: m4.t2_2,
        forwardState: MutableState<*>,
        deleteState: MutableState<*>,
        copyState: MutableState<*>,
        pinState: MutableState<*>,
        reactionState: MutableState<*>,
        messageStore: cf.c_2,
        onReply: (MessageItem) -> Unit,
        onOpen: Function2<*, *, *>,
        sheetState: MutableState<*>
    ) : this(
        1, message, uploadingId, uploadProgress, isMine, index, selectedIds, scope, listState, statusState,
        highlightState, controller, scrollTargetState, menuState, dialogState, threadKey, showActions, swipeState,
        editState, context, replyState, audioPlayer, audioState, audioPosition, localUris, selectionEnabled,
        starredIds, clipboard, haptics, forwardState, deleteState, copyState, pinState, reactionState,
        messageStore, onReply, onOpen, sheetState
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: x2.s_2, changed: Int) {
        // Only mode 0 draws the message; any other value, not just 1, takes the selectable-row
        // branch.
        when (mode) {
            0 -> {
                // Worked example: changed = 2 gives T the arguments 0 and false, and changed = 3
                // gives 1 and true. Only the result of T decides between building the content and
                // the W call in the else branch.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val message = this.message
                    // When hasMedia() is true the message goes to MediaMessageBubble and never
                    // reaches the swipe, audio, menu or selection handlers of the other branch.
                    val isMedia = message.hasMedia()
                    val mediaUrl = message.fileUrl
                    val id = message.id
                    val threadKey = this.threadKey
                    val scope = this.scope
                    val highlightState = this.highlightState
                    val statusState = this.statusState
                    // Each handler read back with Q is compared by identity against this value. A
                    // match forces a new handler to be built even when no input check reports a
                    // change.
                    val empty = x2.o_2.a
                    if (isMedia) {
                        // Each branch opens with c0 using its own constant and closes with
                        // q(false). Keep the pair balanced if steps or early exits are added
                        // inside a branch.
                        composer.c0(-1215709909)
                        val fileName = message.fileName
                        // The live uploadProgress applies only to the message whose id equals
                        // uploadingId. With uploadingId "m7", message "m7" shows the passed
                        // progress, while every other media message shows its own stored
                        // uploadProgress.
                        val progress = if (uploadingId == id) uploadProgress else message.uploadProgress
                        val mimeType = message.mimeType
                        // A blank fileUrl gives a null url and uri, so the bubble gets null rather
                        // than a Uri parsed from blank text.
                        val url: String? = if (mediaUrl.isBlank()) null else mediaUrl
                        val uri = if (url != null) Uri.parse(url) else null
                        val senderName = message.forwardedFromName
                        val aspectRatio = message.imageAspectRatio
                        val timestamp = message.createdAtMillis
                        val listState = this.listState
                        val scrollTargetState = this.scrollTargetState
                        // Callbacks are cached in the composer and rebuilt only when their inputs change.
                        val clickChanged = composer.e(index) or composer.g(statusState) or composer.i(scope) or
                            composer.g(listState) or composer.i(message) or composer.g(highlightState) or
                            composer.g(scrollTargetState)
                        var onClick = composer.Q()
                        if (clickChanged || onClick === empty) {
                            onClick = MediaClickHandler(index, this.scope, statusState, listState, message, highlightState, scrollTargetState)
                            composer.n0(onClick)
                        }
                        // These casts require the value read back with Q to be a () -> Unit. A
                        // value of another function type in that slot throws at run time.
                        val onClickAction = onClick as () -> Unit
                        val longPressChanged = composer.i(controller) or composer.g(menuState) or
                            composer.g(dialogState) or composer.g(statusState) or composer.g(editState) or
                            composer.g(threadKey) or composer.i(message)
                        var onLongPress = composer.Q()
                        if (longPressChanged || onLongPress === empty) {
                            onLongPress = MediaLongPressHandler(message, controller, threadKey, menuState, dialogState, statusState, editState)
                            composer.n0(onLongPress)
                        }
                        val onLongPressAction = onLongPress as () -> Unit
                        MediaMessageBubble(
                            fileName, progress, isMine, mimeType, uri, senderName, aspectRatio, timestamp,
                            onClickAction, onLongPressAction, composer, 0
                        )
                        composer.q(false)
                    } else {
                        // The text branch builds eleven handlers under the same read-back and
                        // rebuild rule, then passes them with the display values to MessageBubble.
                        composer.c0(-1213357846)
                        val swipeState = this.swipeState
                        // alpha stays 1 while showActions is true; otherwise it fades with the
                        // swipe. Progress 0.3 gives 0.7. Progress 1.5 is clamped to 1 and gives 0.
                        // A negative progress is clamped to 0 and gives 1. With no swipeState,
                        // alpha is 0.
                        var alpha = 1.0f
                        val swipeProgress = if (swipeState != null) swipeState.progress.floatValue else 1.0f
                        val showActions = this.showActions
                        if (!showActions) {
                            alpha = if (swipeState != null) {
                                1.0f - swipeProgress.coerceIn(0.0f, 1.0f)
                            } else {
                                0.0f
                            }
                        }
                        val starredIds = this.starredIds
                        // starredIds and selectedIds must hold a Set, and localUris a Map, at this
                        // point; any other value makes these casts throw during composition.
                        val isStarred = (starredIds.value as Set<*>).contains(id)
                        val selectedIds = this.selectedIds
                        val noneSelected = (selectedIds.value as Set<*>).isEmpty()
                        // A blank fileUrl falls back to the localUris entry keyed by the message
                        // id, and url stays null when there is no entry. The entry must be a
                        // String or null for the cast to pass.
                        var url: String? = if (mediaUrl.isBlank()) null else mediaUrl
                        val localUris = this.localUris
                        if (url == null) {
                            url = (localUris.value as Map<*, *>)[id] as String?
                        }
                        val replyState = this.replyState
                        val swipeChanged = composer.g(highlightState) or composer.i(message) or
                            composer.g(replyState) or composer.h(showActions)
                        var onSwipe = composer.Q()
                        if (swipeChanged || onSwipe === empty) {
                            onSwipe = SwipeReplyHandler(message, showActions, highlightState, replyState)
                            composer.n0(onSwipe)
                        }
                        val onSwipeAction = onSwipe as (Any?) -> Unit
                        val context = this.context
                        val copyChanged = composer.i(message) or composer.i(context)
                        var onCopy = composer.Q()
                        if (copyChanged || onCopy === empty) {
                            onCopy = MessageCallback(10, message, context)
                            composer.n0(onCopy)
                        }
                        val onCopyAction = onCopy as () -> Unit
                        val audioState = this.audioState
                        val audioPlayer = this.audioPlayer
                        val audioPosition = this.audioPosition
                        val seekChanged = composer.g(audioState) or composer.g(audioPlayer) or
                            composer.i(message) or composer.g(audioPosition)
                        var onSeek = composer.Q()
                        if (seekChanged || onSeek === empty) {
                            onSeek = AudioSeekHandler(audioPlayer, message, audioState, audioPosition)
                            composer.n0(onSeek)
                        }
                        val onSeekAction = onSeek as (Any?) -> Unit
                        val playChanged = composer.g(audioState) or composer.g(audioPlayer) or
                            composer.i(message) or composer.g(audioPosition)
                        var onPlay = composer.Q()
                        if (playChanged || onPlay === empty) {
                            // onPlay checks the same four inputs as onSeek, so the two are always
                            // rebuilt together.
                            onPlay = MessageStateAction(3, audioPlayer, message, audioState, audioPosition)
                            composer.n0(onPlay)
                        }
                        val onPlayAction = onPlay as () -> Unit
                        val playerChanged = composer.g(audioPlayer) or composer.i(message)
                        var onPlayerEvent = composer.Q()
                        if (playerChanged || onPlayerEvent === empty) {
                            onPlayerEvent = PlayerCallback(1, audioPlayer, message)
                            composer.n0(onPlayerEvent)
                        }
                        val onPlayerEventAction = onPlayerEvent as (Any?) -> Unit
                        val localUriChanged = composer.g(localUris) or composer.i(message)
                        var onLocalUri = composer.Q()
                        if (localUriChanged || onLocalUri === empty) {
                            onLocalUri = LocalUriAction(message, localUris, 1)
                            composer.n0(onLocalUri)
                        }
                        val onLocalUriAction = onLocalUri as () -> Unit
                        val deleteState = this.deleteState
                        val menuChanged = composer.g(selectedIds) or composer.h(selectionEnabled) or
                            composer.g(starredIds) or composer.i(clipboard) or composer.g(haptics) or
                            composer.g(forwardState) or composer.g(deleteState) or composer.g(copyState) or
                            composer.g(pinState) or composer.g(reactionState) or composer.i(message)
                        var onMenu = composer.Q()
                        if (menuChanged || onMenu === empty) {
                            // These MutableState values are cast to x2.c1_2, so each state passed
                            // in must also be an x2.c1_2 instance, or the cast throws.
                            onMenu = MessageClickAction(
                                message, selectionEnabled, clipboard, haptics, this.selectedIds as x2.c1_2<*>, starredIds as x2.c1_2<*>,
                                forwardState as x2.c1_2<*>, deleteState as x2.c1_2<*>, sheetState as x2.c1_2<*>, copyState as x2.c1_2<*>,
                                pinState as x2.c1_2<*>, reactionState as x2.c1_2<*>, 0
                            )
                            composer.n0(onMenu)
                        }
                        val onMenuAction = onMenu as () -> Unit
                        val selectChanged = composer.g(selectedIds) or composer.g(deleteState) or composer.i(message)
                        var onSelect = composer.Q()
                        if (selectChanged || onSelect === empty) {
                            onSelect = MessageStateAction(2, message, selectedIds, sheetState, deleteState)
                            composer.n0(onSelect)
                        }
                        val onSelectAction = onSelect as () -> Unit
                        val retryChanged = composer.g(threadKey) or composer.g(statusState) or
                            composer.i(context) or composer.i(scope) or composer.i(messageStore) or
                            composer.i(message)
                        var onRetry = composer.Q()
                        if (retryChanged || onRetry === empty) {
                            onRetry = ThreadMessageAction(message, threadKey, context, this.scope, statusState, messageStore)
                            composer.n0(onRetry)
                        }
                        val onRetryAction = onRetry as (Any?) -> Unit
                        val onOpen = this.onOpen
                        val openChanged = composer.g(onOpen) or composer.i(message)
                        var onOpenMessage = composer.Q()
                        if (openChanged || onOpenMessage === empty) {
                            onOpenMessage = MessageCallback(8, onOpen, message)
                            composer.n0(onOpenMessage)
                        }
                        val onOpenAction = onOpenMessage as () -> Unit
                        val toggleChanged = composer.g(selectedIds) or composer.g(starredIds) or composer.i(message)
                        var onToggle = composer.Q()
                        if (toggleChanged || onToggle === empty) {
                            onToggle = SelectionToggle(message, selectedIds, starredIds, 4)
                            composer.n0(onToggle)
                        }
                        val onToggleAction = onToggle as () -> Unit
                        // onReply is passed straight through rather than read back with Q like the
                        // other handlers. selectionEnabled, isStarred and noneSelected follow the
                        // handlers as plain values.
                        MessageBubble(
                            message, this.showActions, alpha, onSwipeAction, url, onCopyAction, onSeekAction,
                            onPlayAction, onPlayerEventAction, onLocalUriAction, onMenuAction, onSelectAction,
                            onRetryAction, onReply, onOpenAction, selectionEnabled, isStarred, noneSelected,
                            onToggleAction, composer, 0
                        )
                        composer.q(false)
                    }
                } else {
                    // When T returns false, nothing is read or built and only W runs; the row
                    // branch follows the same rule.
                    composer.W()
                }
            }
            else -> {
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val message = this.message
                    val id = message.id
                    // In row mode, statusState holds the set given as selectedIds to the row
                    // constructor, so a message counts as selected when its id is in that set.
                    val isSelected = (statusState.value as Set<*>).contains(message.id)
                    // A new message-mode instance is built on every pass and passed to f3.t_2.d
                    // with a fixed constant. Its arguments hand each shifted field back to the
                    // parameter of its own name: this.highlightState, the original statusState,
                    // goes to statusState, and this.statusState, the original selectedIds, goes to
                    // selectedIds.
                    SelectableMessageRow(
                        id, isSelected, isMine,
                        f3.t_2.d(
                            -666250200,
                            CropOverlayLambda(
                                message, uploadingId, uploadProgress, isMine, index, highlightState, scope,
                                listState, scrollTargetState, menuState, controller, dialogState, editState,
                                replyState, threadKey, showActions, swipeState, audioState, context,
                                audioPosition, audioPlayer, localUris, selectedIds, statusState,
                                selectionEnabled, starredIds, clipboard, haptics, forwardState, deleteState,
                                copyState, pinState, reactionState, messageStore, onReply, onOpen, sheetState
                            ),
                            composer
                        ),
                        composer, 3072
                    )
                } else {
                    composer.W()
                }
            }
        }
    }
}
