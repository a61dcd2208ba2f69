/*
 * Creates or reopens a two-person encrypted conversation and sends its first message as one
 * suspend run. The conversation document is written first, then a one-message probe decides
 * whether initial setup runs. Next the seed is encrypted, handed to the local repository, and
 * written in a batch. After that come a follow-up step and a notification. Any non-cancellation
 * failure removes the cached message and runs the failed-send cleanup, and the final cleanup task
 * runs on every exit.
 */
package app.chat

import android.content.Context
import app.backup.SignalEncryptedPayload2
import app.backup.SignalEncryptedPayload3
import app.bringintoview.PaymentSyncCoroutine2
import app.collections.IdSet
import app.pending.PendingMap
import app.conversation.InitialSetupCoroutine
import app.diskcache.CleanupCoroutine
import app.emoji.SettingsStore
import app.state2.MutableState
import app.firestore.c_2
import app.firestore.j_2
import app.firestore.m0
import app.firestore.t_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException

/**
 * Holds every input for one setup run as read-only fields, so run() takes no arguments.
 */
class ConversationSetup(
    private val participantOne: String,
    private val participantTwo: String,
    private val conversationRef: j_2,
    private val deletedForKey: String,
    private val conversationId: String,
    private val settingsA: ChatMessage,
    private val settingsB: ChatMessage,
    private val firestore: FirebaseFirestore,
    private val userDoc: j_2,
    private val auth: FirebaseAuth,
    private val context: Context,
    private val notificationTag: String,
    private val dataSource: c_2,
    private val displayName: String,
    private val chatRepository: PendingMap,
    private val errorHandler: MutableState<Any?>,
    private val timestamp: Long,
    private val batchKey: String,
    private val errorReporter: IdSet,
    private val listener: MutableState<Any?>,
    private val cleanupTask: ActionQueue,
) {
    /**
     * Each step awaits the one before it, so a throw at any step skips the rest and goes to the
     * catch block.
     */
    suspend fun run() {
        try {
            // Sorting makes the stored order independent of who starts the chat: ("bob", "alice")
            // gives ["alice", "bob"], so participantA is "alice" and participantB is "bob".
            val sortedParticipants = listOf(participantOne, participantTwo).sorted()
            val deletedArrayRemoveSentinel = t_2.a
            // Sets deletedForKey to false and stores one sentinel value under both deletion
            // fields; awaited before any message work starts.
            conversationRef.g(
                mapOf(
                    "participants" to sortedParticipants,
                    "participantA" to sortedParticipants[0],
                    "participantB" to sortedParticipants[1],
                    deletedForKey to false,
                    "deletedForBothAt" to deletedArrayRemoveSentinel,
                    "deletedByUid" to deletedArrayRemoveSentinel,
                ),
                m0.c,
            ).await()
            // A failed lookup counts as a conversation without messages.
            val hasMessages = runCatching {
                val messageProbe = dataSource
                    .e(1L)
                    .d(1)
                    .await()
                // hasMessages is true only when the probe's result is not empty.
                !messageProbe.isEmpty
            }.getOrDefault(false)
            if (!hasMessages) {
                // Runs only for a conversation without messages, and finishes before the seed is
                // encrypted because withContext suspends until the block returns.
                withContext(
                    Dispatchers.IO,
                    InitialSetupCoroutine(context, participantOne, participantTwo),
                )
            }
            // The seed plaintext is a summary built from conversationId and settingsA, then
            // encoded before encryption.
            val seedPayload = ChatMessageUtils.encodeEncryptedContent(
                ChatMessageUtils.buildSummary(conversationId, settingsA),
            )
            val encryptedSeed = withContext(
                Dispatchers.IO,
                SignalEncryptedPayload2(context, participantOne, participantTwo, seedPayload, displayName, userDoc),
            )
            // The seed message keeps the other fields of settingsB and takes only the ciphertext, type and
            // version from the encrypted result.
            val sentSeedMessage = settingsB.copy(
                encryptedPayload = encryptedSeed.ciphertext,
                encryptedType = encryptedSeed.type,
                encryptionVersion = encryptedSeed.version,
            )
            // The local repository receives the seed message before the batch write, so a later
            // failure relies on the catch block to undo it.
            withContext(
                Dispatchers.Main.immediate,
                PaymentSyncCoroutine2(
                    chatRepository,
                    sentSeedMessage,
                    context,
                    notificationTag,
                    errorHandler,
                ),
            )
            val openingBatch = firestore.a()
            // ChatWriter adds its writes to openingBatch using the same encrypted seed, timestamp
            // and sorted participants as the conversation document.
            ChatWriter(
                userDoc,
                participantOne,
                participantTwo,
                encryptedSeed,
                timestamp,
                conversationRef,
                sortedParticipants,
                batchKey,
            ).writeTo(openingBatch)
            openingBatch.a().await()
            withContext(
                Dispatchers.IO,
                SignalEncryptedPayload3(context, participantOne, displayName, conversationId),
            )
            // Notifies participantTwo only after the batch and the follow-up step have completed.
            ChatMessageUtils.sendChatNotification(
                participantTwo,
                "New message",
                userDoc.f(),
                ChatMessageUtils.resolveUserName(auth, "Example user"),
                SettingsStore.getProfileImageUrl(context, participantOne),
                null,
            )
        } catch (cancelled: CancellationException) {
            // Rethrown so cancellation propagates instead of being handled as a failed send.
            throw cancelled
        } catch (error: Throwable) {
            // Uses the application context and the same userDoc.f() value that the notification
            // uses.
            ChatMessageCache.deleteMessage(
                context.applicationContext,
                notificationTag,
                userDoc.f(),
            )
            withContext(Dispatchers.Main.immediate) {
                // The send was an encrypted one: mode 1 tells it with the secure-message text.
                FailedSendCleanup(
                    chatRepository,
                    userDoc,
                    errorReporter,
                    context,
                    error,
                    errorHandler,
                    listener,
                    1,
                ).run()
            }
        } finally {
            // NonCancellable lets this cleanup finish even when the run was cancelled, and it runs
            // after success, failure or cancellation.
            withContext(Dispatchers.Main.immediate + NonCancellable, CleanupCoroutine(cleanupTask))
        }
    }
}
