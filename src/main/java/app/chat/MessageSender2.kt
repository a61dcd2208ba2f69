/*
 * Sends one chat message optimistically. It builds a Firestore field map and a local ChatMessage
 * that share the id of a newly generated document, appends the local copy to messagesState and
 * records the id in unseenCache and typingCache before the network write. The private constructor
 * stores fields whose meaning depends on kind, and invoke casts payload and text back to the types
 * the matching public constructor passed. The sticker path writes with newRef.set and runs
 * MessageSendTask on success. The text path publishes a ChatOutgoingTextFlight and hands the write
 * to ChannelSetupTask on the app-wide scope.
 */
package app.chat

import android.content.Context
import app.emoji.AnimatedSticker
import app.firestore.CollectionReference
import app.firestore.DocumentRef
import app.media.SoundPlayer
import app.media.buildLinkPreview
import app.media.findFirstUrl
import app.media.toMap
import bare.v_2 as IdSet
import bare.y_2 as PendingMap
import app.state2.LongStateHolder
import app.state2.MutableState
import app.story.MessageSendTask
import app.chat.ChatMessageUtils.cacheAndPublishMessages
import app.chat.ChatMessageUtils.getMessagePreview
import app.chat.ChatMessageUtils.hasPreviewText as shouldTrackMessage
import app.chat.ChatMessageUtils.launchSyncIfNeeded
import app.chat.ChatMessageUtils.nextUniqueTimestamp
import app.chat.ChatMessageUtils.nextUniqueTimestamp as nextTimestamp
import app.chat.ChatMessageUtils.putReplyFields
import app.chat.ChatMessageUtils.scheduleRetry
import app.chat.AnimatedMessageKt as ChatNotificationMatcher
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends a chat message and shows an optimistic local copy before the write completes:
 * kind 0 sends a sticker, any other kind sends a text message.
 */
internal class MessageSender2 private constructor(
    private val kind: Int,
    private val fromUid: String,
    private val replyTo: ChatMessage?,
    private val toUid: String,
    private val conversationId: String,
    private val messagesRef: CollectionReference,
    private val cache: PendingMap,
    private val context: Context,
    private val channelId: String,
    private val unseenCache: IdSet,
    private val typingCache: IdSet,
    private val payload: Any,
    private val scope: CoroutineScope,
    private val sessionState: LongStateHolder,
    private val messagesState: MutableState<List<ChatMessage>>,
    private val pendingState: MutableState<Boolean?>,
    private val typingJob: MutableState<Job?>,
    private val previewState: MutableState<ChatOutgoingTextFlight?>,
    private val unreadState: MutableState<String?>,
    private val statusState: MutableState<String>,
    private val retryPolicy: ChatViewModel,
    private val scrollState: MutableState<Boolean>,
    private val refreshAction: SoundPlayer,
    private val channelRef: DocumentRef,
    private val auth: FirebaseAuth,
    private val text: Any
) : () -> Unit {

    /** Text message: [fromUid] holds the text, [toUid] the sender and [conversationId] the recipient. */
    constructor(
        fromUid: String,
        replyTo: ChatMessage?,
        toUid: String,
        conversationId: String,
        messagesRef: CollectionReference,
        cache: PendingMap,
        context: Context,
        channelId: String,
        unseenCache: IdSet,
        typingCache: IdSet,
        payload: PendingMap,
        scope: CoroutineScope,
        sessionState: LongStateHolder,
        messagesState: MutableState<List<ChatMessage>>,
        pendingState: MutableState<Boolean?>,
        typingJob: MutableState<Job?>,
        previewState: MutableState<ChatOutgoingTextFlight?>,
        unreadState: MutableState<String?>,
        statusState: MutableState<String>,
        retryPolicy: ChatViewModel,
        scrollState: MutableState<Boolean>,
        text: MutableState<*>,
        refreshAction: SoundPlayer,
        channelRef: DocumentRef,
        auth: FirebaseAuth
    ) : this(
        1, fromUid, replyTo, toUid, conversationId, messagesRef, cache, context, channelId, unseenCache,
        typingCache, payload, scope, sessionState, messagesState, pendingState, typingJob, previewState,
        unreadState, statusState, retryPolicy, scrollState, refreshAction, channelRef, auth, text
    )

    /** Sticker message. */
    constructor(
        payload: AnimatedSticker,
        replyTo: ChatMessage?,
        channelRef: DocumentRef,
        fromUid: String,
        toUid: String,
        messagesRef: CollectionReference,
        context: Context,
        conversationId: String,
        unseenCache: IdSet,
        typingCache: IdSet,
        cache: PendingMap,
        refreshAction: SoundPlayer,
        sessionState: LongStateHolder,
        messagesState: MutableState<List<ChatMessage>>,
        scope: CoroutineScope,
        pendingState: MutableState<Boolean?>,
        typingJob: MutableState<Job?>,
        previewState: MutableState<ChatOutgoingTextFlight?>,
        unreadState: MutableState<String?>,
        retryPolicy: ChatViewModel,
        statusState: MutableState<String>,
        scrollState: MutableState<Boolean>,
        channelId: String,
        auth: FirebaseAuth,
        text: String
    ) : this(
        0, fromUid, replyTo, toUid, conversationId, messagesRef, cache, context, channelId, unseenCache,
        typingCache, payload, scope, sessionState, messagesState, pendingState, typingJob, previewState,
        unreadState, statusState, retryPolicy, scrollState, refreshAction, channelRef, auth, text
    )

    override fun invoke() {
        // kind is fixed by the constructor used: 0 from the sticker constructor, 1 from the text
        // one.
        when (kind) {
            0 -> {
                // Sticker message
                val sticker = payload as AnimatedSticker
                // packId here is the sticker constructor's text argument and only goes to
                // MessageSendTask; the field map below uses sticker.packId instead.
                val packId = text as String
                // One createdAt is written to both the Firestore map and the local copy, so the
                // two carry the same time.
                val createdAt = nextUniqueTimestamp(sessionState)
                // An emoji of "😀" gives "😀 Sticker"; an empty emoji gives " Sticker", which is
                // trimmed to "Sticker".
                val stickerTitle = "${sticker.emoji} Sticker".trim()
                channelRef.setField(false, "userTyping")
                // text is empty for stickers; seenByAdmin starts false and seenAt null, and
                // putReplyFields receives replyTo, which may be null.
                val message = mutableMapOf<String, Any?>(
                    "fromUid" to fromUid,
                    "toUid" to toUid,
                    "text" to "",
                    "stickerPackId" to sticker.packId,
                    "stickerId" to sticker.id,
                    "stickerEmoji" to sticker.emoji,
                    "stickerAssetPath" to sticker.assetPath,
                    "createdAt" to createdAt,
                    "seenByAdmin" to false,
                    "seenAt" to null
                )
                putReplyFields(message, replyTo)
                // document() creates the id on the client with no network call, so the local copy
                // can carry the same id before the write starts.
                val newRef = messagesRef.document()
                // Unlike in the text path, the sticker copy is not marked deliveryPending, and
                // stickerPackId is stored as a string.
                val optimistic = ChatMessage(
                    id = newRef.id,
                    fromUid = fromUid,
                    toUid = toUid,
                    text = "",
                    stickerPackId = sticker.packId.toString(),
                    stickerId = sticker.id,
                    stickerEmoji = sticker.emoji,
                    stickerAssetPath = sticker.assetPath,
                    replyToMessageId = replyTo?.id,
                    replyToSenderUid = replyTo?.fromUid,
                    replyToText = replyTo?.let(::getMessagePreview).orEmpty(),
                    replyToImageUrl = replyTo?.imageUrl,
                    createdAt = createdAt,
                    seenByAdmin = false,
                    seenAt = null,
                    deliveryPending = false
                )
                // A new list is assigned rather than the old one changed, so observers of
                // messagesState see a new value.
                val messages = messagesState.value + optimistic
                messagesState.value = messages
                // The sticker path caches and publishes under conversationId, while the text path
                // uses channelId.
                cacheAndPublishMessages(context, conversationId, messages)
                // Each id is added only when it is absent from the set.
                if (!unseenCache.contains(optimistic.id)) {
                    unseenCache.add(optimistic.id)
                }
                if (!typingCache.contains(optimistic.id)) {
                    typingCache.add(optimistic.id)
                }
                // Here only messages passing hasPreviewText reach cache; the text path puts every
                // copy into cache and filters only trackedMessages.
                if (shouldTrackMessage(optimistic)) {
                    cache.put(optimistic.id, optimistic)
                }
                // scheduleRetry receives the message id and false, alongside the shared UI states.
                scheduleRetry(
                    scope,
                    pendingState,
                    typingJob,
                    previewState,
                    unreadState,
                    retryPolicy,
                    statusState,
                    scrollState,
                    optimistic.id,
                    false
                )
                // The sent sound plays before the write is confirmed.
                refreshAction.playSent()
                val sendTask = MessageSendTask(
                    channelRef,
                    fromUid,
                    toUid,
                    stickerTitle,
                    channelId,
                    newRef,
                    auth,
                    context,
                    packId
                )
                // MessageSendTask runs only once the set succeeds; it gets the sticker title,
                // packId and the new document reference.
                newRef.set(message).addOnSuccessListener { sendTask.invoke(it) }
            }

            else -> {
                // Text message
                val trackedMessages = payload as PendingMap
                // The text constructor passes a MutableState as text and a PendingMap as payload,
                // so these casts match it.
                val syncState = text as MutableState<*>
                val body = fromUid
                val senderUid = toUid
                val recipientUid = conversationId
                // With no URL in the body, url and preview are null, so a body such as "hello"
                // gets no linkPreview key at all.
                val url = findFirstUrl(body)
                val preview = url?.let(::buildLinkPreview)
                // createdAt comes from the same sessionState helper as in the sticker path, under
                // another import name.
                val createdAt = nextTimestamp(sessionState)
                val message = mutableMapOf<String, Any?>(
                    "fromUid" to senderUid,
                    "toUid" to recipientUid,
                    "text" to body,
                    "createdAt" to createdAt,
                    "seenByAdmin" to false,
                    "seenAt" to null
                )
                putReplyFields(message, replyTo)
                if (preview != null) {
                    message["linkPreview"] = toMap(preview)
                }
                val newRef = messagesRef.document()
                // The text copy starts with deliveryPending set to true and carries the link
                // preview, if there is one.
                val optimistic = ChatMessage(
                    id = newRef.id,
                    fromUid = senderUid,
                    toUid = recipientUid,
                    text = body,
                    linkPreview = preview,
                    replyToMessageId = replyTo?.id,
                    replyToSenderUid = replyTo?.fromUid,
                    replyToText = replyTo?.let(::getMessagePreview).orEmpty(),
                    replyToImageUrl = replyTo?.imageUrl,
                    createdAt = createdAt,
                    seenByAdmin = false,
                    seenAt = null,
                    deliveryPending = true
                )
                val messages = messagesState.value + optimistic
                messagesState.value = messages
                // The copy enters cache unconditionally, before the list is cached and published
                // under channelId.
                cache.put(optimistic.id, optimistic)
                cacheAndPublishMessages(context, channelId, messages)
                if (!unseenCache.contains(optimistic.id)) {
                    unseenCache.add(optimistic.id)
                }
                if (!typingCache.contains(optimistic.id)) {
                    typingCache.add(optimistic.id)
                }
                // pendingState is cleared and any running typing job is cancelled before the new
                // flight is published to previewState.
                pendingState.value = null
                typingJob.value?.cancel()
                // The result of isNameAvailable on the body becomes the flight's fourth field,
                // stored alongside the id, text and createdAt.
                val display = ChatNotificationMatcher.isNameAvailable(context, body)
                previewState.value = ChatOutgoingTextFlight(optimistic.id, body, createdAt, display)
                if (shouldTrackMessage(optimistic)) {
                    // trackedMessages is the payload passed to the text constructor, a separate
                    // map from cache.
                    trackedMessages.put(optimistic.id, optimistic)
                }
                // Receives syncState, the shared UI states and the id of this copy.
                launchSyncIfNeeded(
                    scope,
                    previewState,
                    unreadState,
                    statusState,
                    typingJob,
                    retryPolicy,
                    scrollState,
                    syncState,
                    optimistic.id,
                    false
                )
                // PrefetchTask runs on scope with refreshAction, so it is cancelled along with
                // that scope.
                scope.launch(block = PrefetchTask(refreshAction, null, 1))
                // The write runs on ChatScopeHolder.appScope rather than scope, so cancelling
                // scope does not stop the send; it receives the field map, the URL and the shared
                // states.
                ChatScopeHolder.appScope.launch(
                    block = ChannelSetupTask(
                        channelRef,
                        newRef,
                        message,
                        url,
                        messagesRef,
                        recipientUid,
                        senderUid,
                        body,
                        auth,
                        context,
                        channelId,
                        cache,
                        typingCache,
                        messagesState,
                        previewState,
                        null
                    )
                )
            }
        }
    }
}
