/*
 * Holds all chat screen state and, when invoked on a j_2 receiver, hands it the current message
 * count, a key function and a content-type function built over the current messages, plus a
 * MessageRow carrying every state value, then adds a typing indicator while typingState is true.
 * The two constructors pick a variant through kind, user (0) or admin (1), and invoke branches on
 * it. The state holders are stored as given, and their values are read only when invoke runs.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import android.content.Context
import app.photos.PhotoDocRef
import app.rules.ChatKeyFunction
import app.story.ChatRuleFunction
import app.call.ContentLambda
import com.google.firebase.auth.FirebaseAuth
import f3.s_2
import j3.v_2
import j3.y_2
import kotlinx.coroutines.CoroutineScope
import v1.e0_2
import v1.j_2
import app.state2.c1_2
import app.state2.d3_2

/**
 * Implements Function1 so an instance can stand in directly for a (j_2) -> Unit content lambda;
 * each call rebuilds the content from the state values current at that moment.
 */
class LazyListContentBuilder : Function1<j_2, Unit> {

    /**
     * User variant: sets kind to 0 and stores extraState in extra. Its parameter order differs
     * from the admin constructor (reactionsMap, pendingMap, readMap and canSend sit elsewhere),
     * and most parameters are c1_2<Any?>, so two swapped arguments still compile.
     */
    constructor(messageList: c1_2<Any?>, messageState: MessageState, replyState: c1_2<Any?>, editState: c1_2<Any?>, selectionState: c1_2<Any?>, inputState: c1_2<Any?>, attachmentsState: c1_2<Any?>, scope: CoroutineScope, listState: e0_2, isGroupChat: Boolean, isReadOnly: Boolean, menuState: c1_2<Any?>, typingState: c1_2<Any?>, chatId: String, userId: String, selectedIds: v_2<Any?>, highlightState: c1_2<Any?>, isDarkTheme: Boolean, reactionsMap: y_2<Any?, Any?>, dialogState: c1_2<Any?>, peerProfile: ChatPeerProfile, auth: FirebaseAuth, userName: String, previewState: c1_2<Any?>, actionQueue: ActionQueue, pendingMap: y_2<Any?, Any?>, context: Context, peerName: String, searchQuery: c1_2<Any?>, searchResults: c1_2<Any?>, scrollTarget: c1_2<Any?>, pinnedState: c1_2<Any?>, onAction: Function1<Any?, Unit>, bubbleMaxWidth: Float, playbackState: c1_2<Any?>, readMap: y_2<Any?, Any?>, uploadState: c1_2<Any?>, downloadState: c1_2<Any?>, canSend: Boolean, photoDocRef: PhotoDocRef, isOnline: Boolean, translationState: c1_2<Any?>, imageViewerState: c1_2<Any?>, backgroundState: c1_2<Any?>, fontScaleState: c1_2<Any?>, extraState: c1_2<Any?>, keyboardState: d3_2<Any?>) {
        this.kind = 0
        this.messageList = messageList
        this.messageState = messageState
        this.replyState = replyState
        this.editState = editState
        this.selectionState = selectionState
        this.inputState = inputState
        this.attachmentsState = attachmentsState
        this.scope = scope
        this.listState = listState
        this.isGroupChat = isGroupChat
        this.isReadOnly = isReadOnly
        this.menuState = menuState
        this.typingState = typingState
        this.chatId = chatId
        this.userId = userId
        this.selectedIds = selectedIds
        this.highlightState = highlightState
        this.isDarkTheme = isDarkTheme
        this.reactionsMap = reactionsMap
        this.dialogState = dialogState
        this.peerProfile = peerProfile
        this.auth = auth
        this.userName = userName
        this.previewState = previewState
        this.actionQueue = actionQueue
        this.pendingMap = pendingMap
        this.context = context
        this.peerName = peerName
        this.searchQuery = searchQuery
        this.searchResults = searchResults
        this.scrollTarget = scrollTarget
        this.pinnedState = pinnedState
        this.onAction = onAction
        this.bubbleMaxWidth = bubbleMaxWidth
        this.playbackState = playbackState
        this.readMap = readMap
        this.uploadState = uploadState
        this.downloadState = downloadState
        this.canSend = canSend
        this.photoDocRef = photoDocRef
        this.isOnline = isOnline
        this.translationState = translationState
        this.imageViewerState = imageViewerState
        this.backgroundState = backgroundState
        this.fontScaleState = fontScaleState
        this.extra = extraState
        this.keyboardState = keyboardState
    }

    /**
     * Admin variant: sets kind to 1 and stores label in extra. Otherwise it takes the same values
     * as the user constructor, but in a different order.
     */
    constructor(messageList: c1_2<Any?>, messageState: MessageState, replyState: c1_2<Any?>, editState: c1_2<Any?>, selectionState: c1_2<Any?>, inputState: c1_2<Any?>, attachmentsState: c1_2<Any?>, scope: CoroutineScope, listState: e0_2, isGroupChat: Boolean, isReadOnly: Boolean, menuState: c1_2<Any?>, typingState: c1_2<Any?>, chatId: String, userId: String, selectedIds: v_2<Any?>, highlightState: c1_2<Any?>, isDarkTheme: Boolean, dialogState: c1_2<Any?>, peerProfile: ChatPeerProfile, auth: FirebaseAuth, userName: String, previewState: c1_2<Any?>, actionQueue: ActionQueue, reactionsMap: y_2<Any?, Any?>, context: Context, peerName: String, searchQuery: c1_2<Any?>, searchResults: c1_2<Any?>, scrollTarget: c1_2<Any?>, pinnedState: c1_2<Any?>, onAction: Function1<Any?, Unit>, bubbleMaxWidth: Float, playbackState: c1_2<Any?>, canSend: Boolean, photoDocRef: PhotoDocRef, isOnline: Boolean, pendingMap: y_2<Any?, Any?>, label: String, uploadState: c1_2<Any?>, downloadState: c1_2<Any?>, translationState: c1_2<Any?>, imageViewerState: c1_2<Any?>, readMap: y_2<Any?, Any?>, backgroundState: c1_2<Any?>, fontScaleState: c1_2<Any?>, keyboardState: d3_2<Any?>) {
        this.kind = 1
        this.messageList = messageList
        this.messageState = messageState
        this.replyState = replyState
        this.editState = editState
        this.selectionState = selectionState
        this.inputState = inputState
        this.attachmentsState = attachmentsState
        this.scope = scope
        this.listState = listState
        this.isGroupChat = isGroupChat
        this.isReadOnly = isReadOnly
        this.menuState = menuState
        this.typingState = typingState
        this.chatId = chatId
        this.userId = userId
        this.selectedIds = selectedIds
        this.highlightState = highlightState
        this.isDarkTheme = isDarkTheme
        this.dialogState = dialogState
        this.peerProfile = peerProfile
        this.auth = auth
        this.userName = userName
        this.previewState = previewState
        this.actionQueue = actionQueue
        this.reactionsMap = reactionsMap
        this.context = context
        this.peerName = peerName
        this.searchQuery = searchQuery
        this.searchResults = searchResults
        this.scrollTarget = scrollTarget
        this.pinnedState = pinnedState
        this.onAction = onAction
        this.bubbleMaxWidth = bubbleMaxWidth
        this.playbackState = playbackState
        this.canSend = canSend
        this.photoDocRef = photoDocRef
        this.isOnline = isOnline
        this.pendingMap = pendingMap
        this.extra = label
        this.uploadState = uploadState
        this.downloadState = downloadState
        this.translationState = translationState
        this.imageViewerState = imageViewerState
        this.readMap = readMap
        this.backgroundState = backgroundState
        this.fontScaleState = fontScaleState
        this.keyboardState = keyboardState
    }

    /**
     * 0 selects the user branch of invoke. Any other value, which is 1 from the admin constructor,
     * selects the admin branch.
     */
    val kind: Int
    /**
     * Read once on each invoke to get the message list. The holder itself is also passed to
     * MessageRow, next to that list.
     */
    val messageList: c1_2<Any?>
    val messageState: MessageState
    val replyState: c1_2<Any?>
    val editState: c1_2<Any?>
    val selectionState: c1_2<Any?>
    val inputState: c1_2<Any?>
    val attachmentsState: c1_2<Any?>
    val scope: CoroutineScope
    val listState: e0_2
    val isGroupChat: Boolean
    val isReadOnly: Boolean
    val menuState: c1_2<Any?>
    val typingState: c1_2<Any?>
    val chatId: String
    val userId: String
    val selectedIds: v_2<Any?>
    val highlightState: c1_2<Any?>
    val isDarkTheme: Boolean
    val reactionsMap: y_2<Any?, Any?>
    val dialogState: c1_2<Any?>
    val peerProfile: ChatPeerProfile
    val auth: FirebaseAuth
    val userName: String
    val previewState: c1_2<Any?>
    val actionQueue: ActionQueue
    val pendingMap: y_2<Any?, Any?>
    val context: Context
    val peerName: String
    val searchQuery: c1_2<Any?>
    val searchResults: c1_2<Any?>
    val scrollTarget: c1_2<Any?>
    val pinnedState: c1_2<Any?>
    val onAction: Function1<Any?, Unit>
    val bubbleMaxWidth: Float
    val playbackState: c1_2<Any?>
    val readMap: y_2<Any?, Any?>
    val uploadState: c1_2<Any?>
    val downloadState: c1_2<Any?>
    val canSend: Boolean
    val photoDocRef: PhotoDocRef
    val isOnline: Boolean
    val translationState: c1_2<Any?>
    val imageViewerState: c1_2<Any?>
    val backgroundState: c1_2<Any?>
    val fontScaleState: c1_2<Any?>

    // A state holder for the user screen, a label string for the admin screen.
    val extra: Any
    val keyboardState: d3_2<Any?>

    /**
     * For 3 messages with typingState true, r gets size 3 and p is then called once with the
     * typing key. With typingState false, only r is called.
     */
    override operator fun invoke(receiver: j_2) {
        when (kind) {
            0 -> {
                // Holds because only the first constructor sets kind to 0, and it is also the one
                // that stores a state holder in extra.
                val extraState = extra as c1_2<Any?>
                // messageList.value must be a List, and a null value fails this cast. The size and
                // both per-item functions below use this one list, so they agree on the item
                // count.
                val messages = messageList.value as List<*>
                val keyFactory = ContentLambda(13)
                val size = messages.size
                // The key and content-type functions both wrap the same list. Their numeric
                // arguments differ between branches: 8 and 16 here, 10 and 18 in the admin branch.
                val key = ChatKeyFunction(8, keyFactory, messages)
                val contentType = ChatRuleFunction(16, messages)
                // Arguments follow the first constructor's order.
                val row = MessageRow(messages, messageState, replyState, editState, selectionState, inputState, attachmentsState, scope, listState, isGroupChat, isReadOnly, menuState, messageList, typingState, chatId, userId, selectedIds, highlightState, isDarkTheme, reactionsMap, dialogState, peerProfile, auth, userName, previewState, actionQueue, pendingMap, context, peerName, searchQuery, searchResults, scrollTarget, pinnedState, onAction, bubbleMaxWidth, playbackState, readMap, uploadState, downloadState, canSend, photoDocRef, isOnline, translationState, imageViewerState, backgroundState, fontScaleState, extraState, keyboardState)
                // The row is wrapped in s_2 with true and a fixed integer, the same in both
                // branches, and then passed to r after the count and both functions.
                receiver.r(size, key, contentType, s_2(row, true, 2039820996))
                // typingState.value must be a Boolean, and a null value makes this cast throw. The
                // typing entry is passed to p only after r has received the messages.
                if (typingState.value as Boolean) {
                    receiver.p("user-typing", "typing", ChatComposables.userTypingIndicator)
                }
            }
            else -> {
                // Holds because only the second constructor stores a String in extra.
                val label = extra as String
                val messages = messageList.value as List<*>
                val keyFactory = ContentLambda(12)
                val size = messages.size
                val key = ChatKeyFunction(10, keyFactory, messages)
                val contentType = ChatRuleFunction(18, messages)
                // Arguments follow the second constructor's order, label included, so their
                // positions differ from the user-branch call.
                val row = MessageRow(messages, messageState, replyState, editState, selectionState, inputState, attachmentsState, scope, listState, isGroupChat, isReadOnly, menuState, messageList, typingState, chatId, userId, selectedIds, highlightState, isDarkTheme, dialogState, peerProfile, auth, userName, previewState, actionQueue, reactionsMap, context, peerName, searchQuery, searchResults, scrollTarget, pinnedState, onAction, bubbleMaxWidth, playbackState, canSend, photoDocRef, isOnline, pendingMap, label, uploadState, downloadState, translationState, imageViewerState, readMap, backgroundState, fontScaleState, keyboardState)
                receiver.r(size, key, contentType, s_2(row, true, 2039820996))
                // The typing key is "admin-typing" instead of "user-typing", and the indicator
                // comes from adminTypingIndicator.
                if (typingState.value as Boolean) {
                    receiver.p("admin-typing", "typing", ChatComposables.adminTypingIndicator)
                }
            }
        }
    }
}
