/*
 * Packs six UI actions on chat messages, posts, payments and saved messages into one no-argument
 * callback, chosen by caseIndex. Each secondary constructor fixes caseIndex and puts its typed
 * arguments into the same untyped fields. invoke casts those fields back to the types its case
 * expects, so a field's name often says nothing about what a case reads from it. Most cases guard
 * the input, update busy, error and selection state synchronously, then hand longer work to a
 * coroutine launched on the given scope.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.navigation2.ChannelActionJob
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.CollectionReference
import firestore.DocumentRef
import app.functions.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.emoji.Post
import selection.MutableSelectionList
import state.MutableState
import app.state2.ReadableState
import v1.ChatViewModel
import app.story.WalletCoroutine
import java.util.Locale

/**
 * Fields are held as Any? and only interpreted in invoke. busyState, errorState and selectedState
 * are the only fields typed as MutableState, and cases write them directly. The primary
 * constructor is private, so every instance comes from a secondary constructor that fixes which
 * values sit in which slot.
 */
class BranchTask private constructor(
  val input: Any?,
  val resultState: Any?,
  val userId: Any?,
  val scope: Any?,
  val busyState: MutableState<Any?>,
  val context: Any?,
  val itemsState: Any?,
  val firestore: Any?,
  val configState: Any?,
  val statusState: Any?,
  val errorState: MutableState<Any?>,
  val selectedState: MutableState<Any?>,
  val caseIndex: Int
): () -> Any? {

    /**
     * Runs the branch picked by caseIndex, and any index other than 0 to 4 falls to the else
     * branch. Each branch casts the fields to its own types, so the constructor used must match
     * the case, or a cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
        0 -> { // case 0
            val messagesForActiveThread = input as List<ChatMessage>
            val scope = scope as CoroutineScope
            val activeConversationId = userId as String
            val context = context as Context
            val currentUserId = itemsState as String
            val messageRequestStatusDoc = statusState as DocumentRef
            val currentUserName = firestore as String
            val messagesCollectionRef = configState as CollectionReference
            val feedback = resultState as MutableState<Any?>
            // Collects the ids of messages in the active conversation into a set, dropping blank
            // ids. For example, messages (A, "m1"), (B, "m2") and (A, "") with active conversation
            // A give {"m1"}.
            val messageIdsForActiveThread1 =
            messagesForActiveThread.filter { message ->
            message.conversationId == activeConversationId
            }
            val messageIdsForActiveThread2 =
            messageIdsForActiveThread1.filter { message -> message.id.isNotBlank() }
            val messageIdsForActiveThread =
            messageIdsForActiveThread2.map { message -> message.id }.toSet()
            // When no id remains, no job is launched and only resultState is cleared below.
            if (messageIdsForActiveThread.isNotEmpty()) {
            val busyMessageIdsEmpty = setOf<String>()
            busyState.value = busyMessageIdsEmpty
            val errorMessageKeys = errorState as MutableState<Set<String>>
            // Add to errored set
            errorMessageKeys.value += messageIdsForActiveThread
            // The launched job gets the ids and the error set they were just added to, along with
            // selectedState and the messages collection. This branch returns without waiting for
            // it.
            scope.launch(
            block = ChannelActionJob(
            messageIdsForActiveThread,
            context,
            currentUserId,
            messageRequestStatusDoc,
            currentUserName,
            activeConversationId,
            selectedState,
            messagesCollectionRef,
            errorMessageKeys,
            null,
            )
            )
            }
            // resultState is cleared on every call of this case, whether or not a job was
            // launched.
            feedback.value = null
        }
        1 -> { // case 1
            val targetMessage = input as ChatMessage
            val activeConversationId = userId as String
            val scope = scope as CoroutineScope
            val context = context as Context
            val currentUserId = itemsState as String
            val currentUserName = firestore as String
            val messagesCollectionRef = configState as CollectionReference
            val messageRequestStatusDoc = statusState as DocumentRef
            val blockedUserIdsForCurrentUser = resultState as String
            val messageId = targetMessage.id
            // A message is acted on only if it has a non-blank id and belongs to the active
            // conversation. Otherwise only selectedState is cleared.
            if (messageId.isNotBlank() && targetMessage.conversationId == activeConversationId) {
            val busyMessageIds = busyState as MutableState<Set<String>>
            // Skip messages that are already being processed
            if (messageId !in busyMessageIds.value) {
            // The id is added synchronously, before launch. A repeat call for the same message is
            // therefore already blocked even if the coroutine has not started.
            busyMessageIds.value += messageId
            scope.launch(
            block = StateUpdateCoroutine(
            targetMessage,
            context,
            currentUserId,
            activeConversationId,
            currentUserName,
            messagesCollectionRef,
            messageRequestStatusDoc,
            blockedUserIdsForCurrentUser,
            errorState,
            busyMessageIds,
            null,
            )
            )
            }
            }
            // selectedState is cleared on every call of this case, including when the message is
            // skipped.
            selectedState.value = null
        }
        2 -> { // case 2
            val targetUser = input as Post
            val busyMessageIds = resultState as MutableState<Any?>
            val errorDocRef = scope as MutableSelectionList
            val currentConversationId = userId as ChatViewModel
            val activeUserIdForMessageOps = itemsState as MutableState<Any?>
            val currentUserNameState = firestore as MutableState<Any?>
            val context = context as MutableState<Any?>
            val loading = statusState as MutableState<Any?>
            val errorMessages = configState as MutableState<Any?>
            // Resets busy and error state, selects the post and seeds resultState with its text.
            // Case 3 repeats these same steps for a post taken from a list.
            busyState.value = null
            errorState.value = false
            selectedState.value = targetUser
            // The edit field starts from the post's text (read as userId here, a member Post does not have).
            busyMessageIds.value = targetUser.text
            // The selection and text are set before enterChatMode runs. statusState is cleared and
            // configState's flag is turned off only after it returns.
            ListDefaults.enterChatMode(
            errorDocRef,
            currentConversationId,
            activeUserIdForMessageOps,
            currentUserNameState,
            context,
            )
            loading.value = null
            ListDefaults.setFlag(errorMessages, false)
        }
        3 -> { // case 3
            val matchedUsers = input as ReadableState<List<Post>>
            val busyMessageIds = resultState as MutableState<Any?>
            val errorDocRef = scope as MutableSelectionList
            val currentConversationId = userId as ChatViewModel
            val activeUserIdForMessageOps = itemsState as MutableState<Any?>
            val currentUserNameState = firestore as MutableState<Any?>
            val context = context as MutableState<Any?>
            val loading = statusState as MutableState<Any?>
            val errorMessages = configState as MutableState<Any?>
            // Only the first post in the list is used. With an empty list, nothing changes at all.
            val targetUser = matchedUsers.value.firstOrNull()
            if (targetUser != null) {
            busyState.value = null
            errorState.value = false
            selectedState.value = targetUser
            // The edit field starts from the post's text (read as userId here, a member Post does not have).
            busyMessageIds.value = targetUser.text
            ListDefaults.enterChatMode(
            errorDocRef,
            currentConversationId,
            activeUserIdForMessageOps,
            currentUserNameState,
            context,
            )
            loading.value = null
            ListDefaults.setFlag(errorMessages, false)
            }
        }
        4 -> { // case 4
            val paymentToCancel = input as PaymentRecord?
            val context = context as Context
            val scope = scope as CoroutineScope
            val apiClient = userId as ApiClient
            val savedStateMessages = resultState as MutableState<Any?>
            val savedStateMessagesText = itemsState as MutableState<Any?>
            val savedStateMessagesPage = firestore as MutableState<Any?>
            val savedStateMessagesLoadingMore = statusState as MutableState<Any?>
            val savedStateMessagesEndReached = configState as MutableState<Any?>
            // A null payment makes this case a no-op.
            if (paymentToCancel == null) return Unit
            val cancellablePaymentStatuses = setOf("waiting", "confirming", "sending", "partially_paid")
            // The status is trimmed and lowercased with Locale.US, so spaces, casing and the
            // device locale don't affect the check. For example, " Waiting " passes, while
            // "finished" shows a toast and returns.
            if (paymentToCancel.status.trim().lowercase(Locale.US) !in cancellablePaymentStatuses) {
            Toast.makeText(context, "This payment cannot be cancelled right now.", Toast.LENGTH_SHORT).show()
            return Unit
            }
            // Nothing in this case changes state before launch. WalletCoroutine receives the busy,
            // error and selected states plus five further states used for the saved-message list.
            scope.launch(
            block = WalletCoroutine(
            apiClient,
            paymentToCancel,
            context,
            busyState,
            errorState,
            selectedState,
            savedStateMessages,
            savedStateMessagesText,
            savedStateMessagesPage,
            savedStateMessagesLoadingMore,
            savedStateMessagesEndReached,
            null,
            )
            )
        }
        else -> { // case 5
            // Deletes the selected saved messages through DeleteSelectedMessages. The messages
            // collection is read from configState and the FirebaseFirestore instance from
            // firestore.
            val selectedSavedMessages = input as List<SavedMessageRow>
            val actionToken = userId as String
            val scope = scope as CoroutineScope
            val savedStateMessages = resultState as MutableState<Any?>
            val savedStateMessagesText = configState as CollectionReference
            val context = context as Context
            val savedStateMessagesPage = itemsState as MutableState<Any?>
            val savedStateMessagesErrorText = firestore as FirebaseFirestore
            val savedStateMessagesLoadingMore = statusState as MutableState<Any?>
            // A blank action token stops the case before any state changes.
            if (actionToken.isBlank()) {
            return Unit
            }
            val actionBusySet = busyState as MutableState<Set<String>>
            // Skip while another action is running
            if (actionBusySet.value.isNotEmpty()) {
            return Unit
            }
            // Locked rows are dropped first, and then duplicates by id keep only their first
            // occurrence. For example, rows a (locked), b, b, c give [b, c].
            val candidates1 = selectedSavedMessages
            .filter { !it.isLocked }
            // De-dupe by id
            val seen = HashSet<String>()
            val deletable = candidates1.filter { seen.add(it.id) }
            if (deletable.isEmpty()) {
            return Unit
            }
            // State is reset only once there is something to delete: errorState is cleared,
            // selectedState's flag is turned off and resultState is emptied.
            errorState.value = null
            ImageUtils2.setFlag(selectedState, false)
            savedStateMessages.value = emptyList<SavedMessageRow>()
            // Mark as busy
            actionBusySet.value = deletable.mapTo(LinkedHashSet()) { it.id }
            // The busy set was filled just before this launch, in list order, for example {b, c}.
            // While it stays non-empty, any further call of this case returns early.
            // DeleteSelectedMessages receives that same set.
            scope.launch(
            block = DeleteSelectedMessages(
            deletable,
            savedStateMessagesText,
            context,
            actionToken,
            savedStateMessagesPage,
            savedStateMessagesErrorText,
            savedStateMessagesLoadingMore,
            actionBusySet,
            null,
            )
            )
        }
        }
        // Every branch, including its early exits, yields Unit.
        return Unit
    }

    /**
     * Takes caseIndex from the caller. Its parameter types (MutableSelectionList, ChatViewModel
     * and states) match the casts in cases 2 and 3, where input is a Post or a ReadableState of
     * posts. The star-projected states are cast to MutableState<Any?> so the cases can write any
     * value into them.
     */
    constructor(
      input: Any?,
      busyState: MutableState<*>,
      errorState: MutableState<*>,
      selectedState: MutableState<*>,
      resultState: MutableState<*>,
      scope: MutableSelectionList,
      userId: ChatViewModel,
      itemsState: MutableState<*>,
      firestore: MutableState<*>,
      context: MutableState<*>,
      statusState: MutableState<*>,
      configState: MutableState<*>,
      caseIndex: Int
    ) : this(
      input,
      resultState,
      userId,
      scope,
      busyState as MutableState<Any?>,
      context,
      itemsState,
      firestore,
      configState,
      statusState,
      errorState as MutableState<Any?>,
      selectedState as MutableState<Any?>,
      caseIndex
    )

    /**
     * Builds case 5. configState holds the messages collection and firestore holds the
     * FirebaseFirestore instance.
     */
    constructor(
      input: List<*>,
      userId: String,
      scope: CoroutineScope,
      busyState: MutableState<*>,
      errorState: MutableState<*>,
      selectedState: MutableState<*>,
      resultState: MutableState<*>,
      configState: CollectionReference,
      context: Context,
      itemsState: MutableState<*>,
      firestore: FirebaseFirestore,
      statusState: MutableState<*>
    ) : this(
      input,
      resultState,
      userId,
      scope,
      busyState as MutableState<Any?>,
      context,
      itemsState,
      firestore,
      configState,
      statusState,
      errorState as MutableState<Any?>,
      selectedState as MutableState<Any?>,
      5
    )

    /**
     * Builds case 0. itemsState and firestore carry strings and statusState carries a document
     * reference; case 0 reads them back as the current user's id, name and status document.
     */
    constructor(
      input: List<*>,
      scope: CoroutineScope,
      userId: String,
      busyState: MutableState<*>,
      errorState: MutableState<*>,
      context: Context,
      itemsState: String,
      statusState: DocumentRef,
      firestore: String,
      selectedState: MutableState<*>,
      configState: CollectionReference,
      resultState: MutableState<*>
    ) : this(
      input,
      resultState,
      userId,
      scope,
      busyState as MutableState<Any?>,
      context,
      itemsState,
      firestore,
      configState,
      statusState,
      errorState as MutableState<Any?>,
      selectedState as MutableState<Any?>,
      0
    )

    /**
     * Builds case 1. resultState carries a String here, which case 1 passes on to
     * StateUpdateCoroutine.
     */
    constructor(
      input: ChatMessage,
      userId: String,
      scope: CoroutineScope,
      busyState: MutableState<*>,
      context: Context,
      itemsState: String,
      firestore: String,
      configState: CollectionReference,
      statusState: DocumentRef,
      resultState: String,
      errorState: MutableState<*>,
      selectedState: MutableState<*>
    ) : this(
      input,
      resultState,
      userId,
      scope,
      busyState as MutableState<Any?>,
      context,
      itemsState,
      firestore,
      configState,
      statusState,
      errorState as MutableState<Any?>,
      selectedState as MutableState<Any?>,
      1
    )

    /**
     * Builds case 4. userId carries the ApiClient, and input may be null, which makes invoke
     * return at once.
     */
    constructor(
      input: PaymentRecord?,
      context: Context,
      scope: CoroutineScope,
      userId: ApiClient,
      busyState: MutableState<*>,
      errorState: MutableState<*>,
      selectedState: MutableState<*>,
      resultState: MutableState<*>,
      itemsState: MutableState<*>,
      firestore: MutableState<*>,
      statusState: MutableState<*>,
      configState: MutableState<*>
    ) : this(
      input,
      resultState,
      userId,
      scope,
      busyState as MutableState<Any?>,
      context,
      itemsState,
      firestore,
      configState,
      statusState,
      errorState as MutableState<Any?>,
      selectedState as MutableState<Any?>,
      4
    )
}
