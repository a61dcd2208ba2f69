package app.navigation2

import android.content.Context
import app.chat.ChatMessage
import app.firestore.CollectionRef
import app.firestore.DocumentRef
import app.state2.MutableValue
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The thread jobs that ChannelActionJob.kt's functions do, as the coroutine bodies their callers launch, one
 * kind a constructor: 0 removes one message (ActionLambda4's delete), 1 removes the selected messages
 * (BranchTask's delete), 2 clears the local copy of a thread the other side deleted and leaves it
 * (ConversationStateListener).
 */
class ChannelActionJob private constructor(
    private val kind: Int,
    private val target: Any?,
    private val context: Context,
    private val texts: List<String>,
    private val collection: app.firestore.CollectionReference?,
    private val document: DocumentRef?,
    private val messages: x2.c1_2<*>,
    private val selection: x2.c1_2<*>?,
    private val onDone: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    /** Kind 0: removeMessageFromThread with these arguments, in its order. */
    constructor(
        message: ChatMessage, context: Context, threadId: String, messagesRef: CollectionRef, threadRef: DocumentRef,
        userId: String, otherUserId: String, messages: x2.c1_2<*>, selectedIds: x2.c1_2<*>,
    ) : this(0, message, context, listOf(threadId, userId, otherUserId), messagesRef, threadRef, messages, selectedIds, null)

    /** Kind 1: removeMessagesFromThread with these arguments, in its order. */
    constructor(
        ids: Set<String>, context: Context, threadId: String, threadRef: DocumentRef, userId: String, otherUserId: String,
        messages: x2.c1_2<*>, messagesRef: app.firestore.CollectionReference, selectedIds: x2.c1_2<*>, completion: Continuation<*>?,
    ) : this(1, ids, context, listOf(threadId, userId, otherUserId), messagesRef, threadRef, messages, selectedIds, null)

    /** Kind 2: clearThread with these arguments, in its order. */
    constructor(
        context: Context, threadId: String, chatId: String, storageKey: String?, onCleared: () -> Unit,
        messages: x2.c1_2<*>, peerId: String, completion: Continuation<*>?,
    ) : this(2, null, context, listOf(threadId, chatId, storageKey.orEmpty(), peerId), null, null, messages, null, onCleared)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val list = messages as MutableValue<List<ChatMessage>>
        val (first, second, third) = texts
        when (kind) {
            0 -> removeMessageFromThread(target as ChatMessage, context, first, collection as CollectionRef, document!!, second, third, list,
                selection as MutableValue<Set<String>>)
            1 -> removeMessagesFromThread(target as Set<String>, context, first, document!!, second, third, list, collection!!,
                selection as MutableValue<Set<String>>)
            else -> clearThread(context, first, second, third, onDone!!, list, texts[3])
        }
    }
}
