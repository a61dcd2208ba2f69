/*
 * Handles the send button for both editing an existing message and sending a new one. With an edit
 * in progress, it validates the draft and updates the message. Encrypted messages go to
 * EncryptedMessageEditor. Plain ones update the local list, the cache and the Firestore document,
 * plus the chat summary when the edited message is the newest. Otherwise it builds an optimistic
 * ChatMessage with a client-generated id and appends and caches it. It then records the id in the
 * pending and sent collections, stores a flight record, schedules a retry, and queues
 * FirestoreSyncLauncher for the remote write.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.backup.E2eeSessionManager
import app.emoji.LinkPreview
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import app.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import bare.v_2
import bare.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.state2.j1_2

public class SendMessageAction(
    private val textState: MutableState<ChatMessage?>,
    private val draftState: MutableState<Any?>,
    private val currentUserId: String,
    private val scope: CoroutineScope,
    private val context: Context,
    private val chatKey: String,
    private val chatRef: CollectionReference,
    private val document: DocumentReference,
    private val threadId: String,
    private val messagesState: MutableState<List<ChatMessage>>,
    private val senderName: String,
    private val roomName: String,
    private val inputState: MutableState<String>,
    private val replyState: MutableState<Any?>,
    private val pendingMap: y_2,
    private val pendingIds: v_2,
    private val sentIds: v_2,
    private val sentMap: y_2,
    private val sender: ActionQueue,
    private val clockState: j1_2,
    private val editingState: MutableState<Any?>,
    private val jobState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val stateM: MutableState<Any?>,
    private val stateN: MutableState<Any?>,
    private val userState: ChatViewModel,
    private val stateP: MutableState<Any?>,
    private val stateQ: MutableState<Any?>,
    private val notifier: SoundPlayer,
    private val roomId: String,
    private val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
    private val authorId: String
) : Function0<Unit> {
    override fun invoke() {
        val editing = textState.value
        // A non-null textState means the user is editing that message, so the button saves the
        // edit instead of sending.
        if (editing != null) {
            // Saving an edit of an existing message
            val draftText = draftState.value as String
            val messageId = editing.id
            run label@{
                // Only the author of a message with a non-blank id may edit it. Any other case
                // skips to clearing the edit state.
                if (!messageId.isBlank() && editing.fromUid == currentUserId) {
                    val trimmed = draftText.trim()
                    // Empty text is accepted only for image messages. For example, a draft of "  "
                    // on a message with no imageUrl changes nothing and just ends the edit.
                    if (trimmed.isBlank()) {
                        val imageUrl = editing.imageUrl
                        if (imageUrl == null || imageUrl.isBlank()) {
                            return@label
                        }
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastMessage = messagesState.value.lastOrNull()
                    // Only an edit of the newest message has to rewrite the chat summary, since
                    // the summary reflects the last message.
                    val isLastMessage = lastMessage != null && lastMessage.id == messageId
                    val encryptedPayload = editing.encryptedPayload
                    // Encrypted messages are re-encrypted and written entirely inside the launched
                    // coroutine, so none of the plain-text steps below run for them.
                    if (encryptedPayload != null && !encryptedPayload.isBlank()) {
                        scope.launch(
                            block = EncryptedMessageEditor(
                                trimmedText = trimmed,
                                original = editing,
                                context = context,
                                currentUserId = currentUserId,
                                senderName = senderName,
                                roomName = roomName,
                                currentTimeMillis = currentTimeMillis,
                                chatRef = chatRef,
                                chatKey = chatKey,
                                shouldUpdateSummary = isLastMessage,
                                document = document,
                                messagesState = messagesState
                            )
                        )
                    } else {
                        var linkPreview: LinkPreview? = null
                        val urlRegex = app.media.urlRegex
                        val url = app.media.findFirstUrl(trimmed)
                        if (url != null) {
                            linkPreview = app.media.buildLinkPreview(url)
                        }
                        // A fresh link preview is derived from the first URL in the new text. If
                        // the text has no URL, the preview is null.
                        val edited = editing.copy(
                            text = trimmed,
                            editedAt = currentTimeMillis,
                            linkPreview = linkPreview
                        )
                        val list = messagesState.value.map {
                            if (it.id == messageId) edited else it
                        }
                        // The local list is cached and published before the server write, so the
                        // UI shows the edit immediately.
                        ChatMessageUtils.cacheThreadMessages(context, chatKey, list)
                        messagesState.value = list
                        val map = mutableMapOf<String, Any?>(
                            "text" to trimmed,
                            "editedAt" to currentTimeMillis
                        )
                        if (linkPreview != null) {
                            map["linkPreview"] = app.media.toMap(linkPreview)
                        } else {
                            // Without a URL, the stored preview is deleted so the document does
                            // not keep one from the old text.
                            map["linkPreview"] = FieldValue.delete()
                        }
                        chatRef.document(messageId).update(map)
                        // The preview task is launched with the original message as its request,
                        // alongside the immediate update.
                        if (url != null && !url.isBlank()) {
                            scope.launch(
                                block = LinkPreviewTask(
                                    url = url,
                                    database = chatRef,
                                    request = editing,
                                    index = 3
                                )
                            )
                        }
                        if (isLastMessage) {
                            // Merging keeps the other fields of the chat document and overwrites
                            // only the summary fields.
                            document.set(
                                ChatMessageUtils.chatSummaryMap(edited, currentUserId, threadId),
                                SetOptions.merge()
                            )
                        }
                    }
                }
            }
            // Reached on every edit path, including rejected ones, so the editor always closes and
            // the draft is emptied.
            textState.value = null
            draftState.value = ""
        } else {
            // Sending a new message
            val trimmed = inputState.value.trim()
            // Blank input is ignored and the input field keeps its whitespace.
            if (!trimmed.isBlank()) {
                val replyTarget = replyState.value as ChatMessage?
                inputState.value = ""
                replyState.value = null
                var linkPreview: LinkPreview? = null
                val urlRegex = app.media.urlRegex
                val url = app.media.findFirstUrl(trimmed)
                if (url != null) {
                    linkPreview = app.media.buildLinkPreview(url)
                }
                // Taken from the shared clock state so that two messages sent in the same
                // millisecond still get distinct creation times.
                val timestamp = ChatMessageUtils.nextUniqueTimestamp(clockState)
                // The document id is generated locally, so the optimistic message and the later
                // server write share the same id.
                val newDoc = chatRef.document()
                val newId = newDoc.id
                val replyId = if (replyTarget != null) replyTarget.id else null
                val replyFromUid = if (replyTarget != null) replyTarget.fromUid else null
                var replyPreview = if (replyTarget != null) ChatMessageUtils.getMessagePreview(replyTarget) else null
                // A reply to a message with no previewable content stores an empty string rather
                // than null.
                if (replyPreview == null) {
                    replyPreview = ""
                }
                val replyImageUrl = if (replyTarget != null) replyTarget.imageUrl else null
                val message = ChatMessage(
                    id = newId,
                    fromUid = currentUserId,
                    toUid = senderName,
                    createdAt = timestamp,
                    text = trimmed,
                    replyToMessageId = replyId,
                    replyToSenderUid = replyFromUid,
                    replyToText = replyPreview,
                    replyToImageUrl = replyImageUrl,
                    linkPreview = linkPreview,
                    seenByAdmin = false
                )
                // The message is appended optimistically, before the remote write has been queued
                // or has succeeded.
                val list = messagesState.value + message
                messagesState.value = list
                // Keyed by the new id so the pending copy can be found once the write completes.
                pendingMap.put(newId, message)
                ChatMessageUtils.cacheAndPublishMessages(context, chatKey, list)
                E2eeSessionManager.savePreviewText(
                    context,
                    currentUserId,
                    roomName,
                    trimmed
                )
                // The contains checks keep each id in each collection only once.
                if (!pendingIds.contains(newId)) {
                    pendingIds.add(newId)
                }
                if (!sentIds.contains(newId)) {
                    sentIds.add(newId)
                }
                editingState.value = null
                // Cancels whatever job the previous send left in jobState before the new follow-up
                // is scheduled.
                val job = jobState.value as Job?
                job?.cancel()
                val nameAvailable = AnimatedMessageKt.isNameAvailable(context, trimmed)
                // The flight carries the id, text and timestamp of this send. Completion handlers
                // compare its messageId to tell whether it is still the active send.
                val flight = ChatOutgoingTextFlight(newId, trimmed, timestamp, nameAvailable)
                selectedState.value = flight
                // Only messages that have preview text are recorded in sentMap.
                if (ChatMessageUtils.hasPreviewText(message)) {
                    sentMap.put(newId, message)
                }
                // Uses the same retry scheduling as the flight-completion action, keyed by the new
                // message id.
                ChatMessageUtils.scheduleRetry(
                    scope = scope,
                    chatGate = selectedState,
                    waiting = stateM,
                    adminAutoOpen = stateN,
                    messages = jobState,
                    userState = userState,
                    listState = stateP,
                    scrollState = stateQ,
                    messageId = newId,
                    force = false
                )
                scope.launch(
                    block = PrefetchTask(
                        controller = notifier,
                        caseIndex = 2
                    )
                )
                // The Firestore write is queued on the ActionQueue, and the queue itself is passed
                // in so the launcher can enqueue further work.
                sender.enqueue(
                    null,
                    true,
                    FirestoreSyncLauncher(
                        currentUserId = currentUserId,
                        senderName = senderName,
                        document = document,
                        roomId = roomId,
                        trimmedInput = trimmed,
                        replyTarget = replyTarget,
                        optimisticMessage = message,
                        firestore = firestore,
                        newDocRef = newDoc,
                        auth = auth,
                        context = context,
                        chatKey = chatKey,
                        chatRef = chatRef,
                        roomName = roomName,
                        pendingMap = pendingMap,
                        messagesState = messagesState,
                        timestamp = timestamp,
                        authorId = authorId,
                        sentIds = sentIds,
                        chatGate = selectedState,
                        sender = sender
                    )
                )
                // Runs on ChatScopeHolder.appScope rather than the screen scope, and invokes the
                // file task with that coroutine's scope.
                ChatScopeHolder.appScope.launch {
                    FileOperationTask(
                        mode = 2,
                        context = context,
                        fileName = currentUserId,
                        folder = chatKey
                    )(this)
                }
            }
        }
    }
}
