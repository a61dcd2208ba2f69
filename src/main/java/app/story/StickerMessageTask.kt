/*
 * Packs two unrelated chat actions into one no-argument function. Each private-constructor slot is
 * shared by both cases under a different type, and invoke casts the slots back according to
 * caseIndex. The two public constructors fix caseIndex to 0 or 1 and map their parameters onto
 * those slots, so a slot's real type depends only on which constructor built the object. Case 1
 * shows the sticker locally first: it caches and publishes the list, records the id and schedules
 * a retry. Only then does it start the Firestore merge write, whose success runs MessageSendTask.
 */
package app.story

import android.content.Context
import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import app.chat.ToggleController
import app.feedback.Haptics
import app.firestore.CollectionRef
import app.firestore.DocumentRef
import app.firestore.WriteOptions
import app.focus.FocusHandle
import app.lists.ListScrollState
import app.services.SendNotifier
import app.session.ChatSession
import app.state2.IntStateHolder
import app.state2.LongStateHolder
import app.state2.StateHolder
import app.statelists.StateList
import app.statelists.StateMap
import app.stickers.Sticker
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope

/**
 * Case 0 gives haptic feedback and hands the chat state to [MessageSender.sendMessage].
 * Case 1 sends a [Sticker] as a chat message: it shows it locally right away
 * and then writes it to the messages collection.
 */
class StickerMessageTask private constructor(
    val caseIndex: Int,
    val hapticsOrSticker: Any?,
    val sessionOrReply: Any?,
    val messages: StateHolder<List<ChatMessage>>,
    val inputOrPending: Any?,
    val toggleOrNotifier: Any?,
    val state1: StateHolder<Any?>,
    val state2: StateHolder<Any?>,
    val state3: StateHolder<Any?>,
    val state4: StateHolder<Any?>,
    val state5: StateHolder<Any?>,
    val state6: StateHolder<Any?>,
    val state7OrChatDoc: Any?,
    val state8OrFromUid: Any?,
    val state9OrToUid: Any?,
    val state10OrCollection: Any?,
    val state11OrContext: Any?,
    val state12OrCacheKey: Any?,
    val state13OrKnownIds: Any?,
    val counterOrClock: StateHolder<*>,
    val focusOrListState: Any?,
    val focusOrAuth: Any?,
    val scope: CoroutineScope,
) : () -> Unit {

    /**
     * Builds case 0. The parameter order differs from the slot order: counter goes to
     * counterOrClock, focus1 and focus2 fill the focus slots, and state13 lands in
     * state13OrKnownIds after state12.
     */
    constructor(
        haptics: Haptics,
        session: ChatSession,
        messages: StateHolder<List<ChatMessage>>,
        input: ChatInputModel,
        toggle: ToggleController,
        state1: StateHolder<Any?>,
        state2: StateHolder<Any?>,
        state3: StateHolder<Any?>,
        state4: StateHolder<Any?>,
        state5: StateHolder<Any?>,
        state6: StateHolder<Any?>,
        state7: StateHolder<Any?>,
        state8: StateHolder<Any?>,
        counter: IntStateHolder,
        state9: StateHolder<Any?>,
        state10: StateHolder<Any?>,
        state11: StateHolder<Any?>,
        state12: StateHolder<Any?>,
        scope: CoroutineScope,
        focus1: FocusHandle,
        focus2: FocusHandle,
        state13: StateHolder<Any?>,
    ) : this(
        0,
        haptics,
        session,
        messages,
        input,
        toggle,
        state1,
        state2,
        state3,
        state4,
        state5,
        state6,
        state7,
        state8,
        state9,
        state10,
        state11,
        state12,
        state13,
        counter,
        focus1,
        focus2,
        scope,
    )

    /**
     * Builds case 1. replyTo, pendingById and notifier take the session, input and toggle slots.
     * chatDoc through knownIds fill the slots named state7 to state13, clock takes counterOrClock,
     * and listState and auth fill the focus slots.
     */
    constructor(
        sticker: Sticker,
        replyTo: ChatMessage?,
        chatDoc: DocumentRef,
        fromUid: String,
        toUid: String,
        collection: CollectionRef,
        context: Context,
        cacheKey: String,
        knownIds: StateList<String>,
        pendingById: StateMap<String, ChatMessage>,
        notifier: SendNotifier,
        clock: LongStateHolder,
        messages: StateHolder<List<ChatMessage>>,
        scope: CoroutineScope,
        state1: StateHolder<Any?>,
        state2: StateHolder<Any?>,
        state3: StateHolder<Any?>,
        state4: StateHolder<Any?>,
        listState: ListScrollState,
        state5: StateHolder<Any?>,
        state6: StateHolder<Any?>,
        auth: FirebaseAuth,
    ) : this(
        1,
        sticker,
        replyTo,
        messages,
        pendingById,
        notifier,
        state1,
        state2,
        state3,
        state4,
        state5,
        state6,
        chatDoc,
        fromUid,
        toUid,
        collection,
        context,
        cacheKey,
        knownIds,
        clock,
        listState,
        auth,
        scope,
    )

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val haptics = hapticsOrSticker as Haptics
                val session = sessionOrReply as ChatSession
                val input = inputOrPending as ChatInputModel
                val toggle = toggleOrNotifier as ToggleController
                val state7 = state7OrChatDoc as StateHolder<Any?>
                val state8 = state8OrFromUid as StateHolder<Any?>
                val counter = counterOrClock as IntStateHolder
                val state9 = state9OrToUid as StateHolder<Any?>
                val state10 = state10OrCollection as StateHolder<Any?>
                val state11 = state11OrContext as StateHolder<Any?>
                val state12 = state12OrCacheKey as StateHolder<Any?>
                val focus1 = focusOrListState as FocusHandle
                val focus2 = focusOrAuth as FocusHandle
                val state13 = state13OrKnownIds as StateHolder<Any?>
                // Haptic feedback fires before sendMessage is called, so it happens whatever the
                // send does.
                haptics.perform(9)
                MessageSender.sendMessage(
                    session,
                    input,
                    scope,
                    focus1,
                    focus2,
                    toggle,
                    messages,
                    state1,
                    state2,
                    state3,
                    state4,
                    state5,
                    state6,
                    state7,
                    state8,
                    state9,
                    state10,
                    state11,
                    state12,
                    state13,
                    counter,
                    true,
                )
            }
            else -> {
                val sticker = hapticsOrSticker as Sticker
                val replyTo = sessionOrReply as ChatMessage?
                val chatDoc = state7OrChatDoc as DocumentRef
                val fromUid = state8OrFromUid as String
                val toUid = state9OrToUid as String
                val collection = state10OrCollection as CollectionRef
                val context = state11OrContext as Context
                val cacheKey = state12OrCacheKey as String
                val knownIds = state13OrKnownIds as StateList<String>
                val pendingById = inputOrPending as StateMap<String, ChatMessage>
                val notifier = toggleOrNotifier as SendNotifier
                val clock = counterOrClock as LongStateHolder
                val listState = focusOrListState as ListScrollState
                val auth = focusOrAuth as FirebaseAuth
                // One timestamp from the shared clock holder is used in both the stored map and
                // the local message, so both copies carry the same createdAt.
                val createdAt = ChatMessageUtils.nextUniqueTimestamp(clock)
                // trim drops the leading space when the emoji is empty: an empty emoji gives
                // "Sticker" rather than " Sticker".
                val notificationText = "${sticker.emoji} Sticker".trim()
                chatDoc.setField(false, "adminTyping")
                // The stored map keeps the raw packId, while the local ChatMessage below uses
                // packId.toString(). text is empty, and the seen fields start as false and null.
                val data = mutableMapOf<String, Any?>(
                    "fromUid" to fromUid,
                    "toUid" to toUid,
                    "text" to "",
                    "stickerPackId" to sticker.packId,
                    "stickerId" to sticker.id,
                    "stickerEmoji" to sticker.emoji,
                    "stickerAssetPath" to sticker.assetPath,
                    "createdAt" to createdAt,
                    "seenByAdmin" to false,
                    "seenAt" to null,
                )
                // Reply fields for the stored map come from putReplyFields. The local message
                // fills its own reply fields below and uses an empty replyToText when there is no
                // reply.
                ChatMessageUtils.putReplyFields(data, replyTo)
                // document() creates the reference and its id before any write. That one id is
                // then used for the local message, knownIds, pendingById and the retry.
                val docRef = collection.document()
                val messageId = docRef.id
                val message = ChatMessage(
                    id = messageId,
                    fromUid = fromUid,
                    toUid = toUid,
                    text = "",
                    stickerPackId = sticker.packId.toString(),
                    stickerId = sticker.id,
                    stickerEmoji = sticker.emoji,
                    stickerAssetPath = sticker.assetPath,
                    replyToMessageId = replyTo?.id,
                    replyToSenderUid = replyTo?.fromUid,
                    replyToText = replyTo?.let { ChatMessageUtils.getMessagePreview(it) } ?: "",
                    replyToImageUrl = replyTo?.imageUrl,
                    createdAt = createdAt,
                    seenByAdmin = false,
                    seenAt = null,
                )
                // Show the message locally before the write completes.
                val updated = messages.value + message
                // The updated list is cached and published before messages.value is assigned, so
                // both see the same list with the new message last.
                ChatMessageUtils.cacheAndPublishMessages(context, cacheKey, updated)
                messages.value = updated
                // The contains check keeps knownIds free of duplicates.
                if (!knownIds.contains(messageId)) {
                    knownIds.add(messageId)
                }
                // Only messages that hasPreviewText accepts are kept in pendingById.
                if (ChatMessageUtils.hasPreviewText(message)) {
                    pendingById.put(messageId, message)
                }
                // The retry is scheduled with the new message id and false, before the write below
                // is even started.
                ChatMessageUtils.scheduleRetry(
                    scope,
                    state1,
                    state2,
                    state3,
                    state4,
                    listState,
                    state5,
                    state6,
                    messageId,
                    false,
                )
                // The sent sound plays as soon as the local copy is shown, before the write has
                // finished.
                notifier.playSent()
                // MERGE writes the listed fields into the new document. The success listener wraps
                // MessageSendTask in i_2 with 11, so the follow-up runs only after a successful
                // write.
                val writeTask = docRef.set(data, WriteOptions.MERGE)
                val onSent = MessageSendTask(chatDoc, fromUid, toUid, notificationText, cacheKey, docRef, auth, context, sticker.packId.toString())
                writeTask.addOnSuccessListener(com.google.firebase.storage.i_2(onSent, 11))
            }
        }
    }
}
