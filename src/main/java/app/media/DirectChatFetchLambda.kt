package app.media

import app.backup.E2eeSessionManager
import app.backup.SecureChatRecovery
import app.backup.SignalEncryptedPayload
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.util.MyFirebaseMessagingService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

/**
 * Resolves the preview text for one incoming direct message, identified by recipient, chat, sender
 * and messageId, and falls back to defaultText whenever no readable text can be produced.
 */
internal class DirectChatFetchLambda internal constructor(
    private val service: MyFirebaseMessagingService,
    private val recipientUid: String,
    private val chatId: String,
    private val defaultText: String,
    private val senderUid: String,
    private val messageId: String,
) {
    suspend fun fetchPreviewText(): String {
        val key = "$recipientUid:$chatId"
        // Callers that get the same Mutex from the shared callListeners map, keyed by recipient
        // and chat, run their fetches one after another. Different chats get different mutexes and
        // do not wait on each other. getOrPut creates the mutex on first use.
        val mutex = MyFirebaseMessagingService.callListeners.getOrPut(key) { Mutex() }

        // The preview is fetched and decrypted locally on the recipient device.
        return mutex.withLock {
            try {
                loadText()
            } catch (_: Throwable) {
                // Any throwable from loading becomes defaultText, so callers always receive a
                // string.
                defaultText
            }
        }
    }

    private suspend fun loadText(): String {
        val context = service.applicationContext
        // isCandidate compares this cutoff with createdAt in milliseconds. A value of zero or less
        // turns that filter off.
        val unrecoverableHistoryCutoff =
            SecureChatRecovery.getUnrecoverableHistoryCutoff(
                context,
                recipientUid
            )

        val remoteSnapshot =
            FirebaseFirestore.getInstance()
                .b("direct_chats")
                .n(chatId).c("messages")
                .f(2, "createdAt")
                .e(50L)
                .d(2)
                .await()

        // The documents are visited in the reverse of the snapshot's order. Document ids are
        // unique within the collection, so at most one of them can match messageId.
        val candidates = remoteSnapshot.documents
            .reversed()
            .filter {
                isCandidate(it, unrecoverableHistoryCutoff)
            }

        var selectedMessageText: String? = null

        // Every candidate is decrypted in turn; only the notified message's text is kept.
        for (document in candidates) {
            // runCatching turns a decryption failure into null, so one unreadable message does not
            // stop the others from passing through decryptWithCache.
            val plaintext =
                runCatching {
                    val remoteMessageId =
                        document.id

                    // A missing field falls back to an empty ciphertext, type 0 or version 1.
                    // isCandidate has already required a non-blank ciphertext and a positive type.
                    val payload =
                        SignalEncryptedPayload(
                            ciphertext =
                                document.getString("ciphertext").orEmpty(),

                            type =
                                (document.get("ciphertextType") as? Number)
                                    ?.toInt()
                                    ?: 0,

                            version =
                                (document.get("encryptionVersion") as? Number)
                                    ?.toInt()
                                    ?: 1
                        )

                    E2eeSessionManager
                        .decryptWithCache(
                            context =
                                context,

                            ownerId =
                                recipientUid,

                            senderId =
                                senderUid,

                            chatId =
                                chatId,

                            messageId =
                                remoteMessageId,

                            encrypted =
                                payload
                        )
                }
                    .getOrNull()

            if (
                document.id ==
                messageId &&
                plaintext != null
            ) {
                // Runs of whitespace collapse to single spaces, the result is trimmed and then
                // capped at 600 characters. For example, a text field of "Hi\n\n  there " becomes
                // "Hi there". A missing text field yields an empty string.
                selectedMessageText =
                    JSONObject(plaintext.decodeToString())
                        .optString("text")
                        .replace(
                            Regex("\\s+"),
                            " "
                        )
                        .trim()
                        .take(600)
            }
        }

        // A null or blank result returns defaultText and saves nothing. A non-blank result is
        // stored through savePreviewText before it is returned.
        return selectedMessageText
            ?.takeIf {
                it.isNotBlank()
            }
            ?.also {
                E2eeSessionManager
                    .savePreviewText(
                        context,
                        recipientUid,
                        chatId,
                        it
                    )
            }
            ?: defaultText
    }

    /**
     * A document qualifies only if it was sent from senderUid to recipientUid, has a non-blank
     * ciphertext and a positive ciphertextType, and lies outside the cutoff window.
     */
    private fun isCandidate(
        document: DocumentSnapshot,
        unrecoverableHistoryCutoff: Long
    ): Boolean {
        // createdAt comes from a Timestamp in milliseconds, then from a plain Long, and otherwise
        // defaults to 0. With a cutoff of 1000, a createdAt of 500 is excluded, while 1500 and a
        // missing value (0) are both kept.
        val createdAt =
            document.getTimestamp("createdAt")?.toDate()?.time
                ?: (
                    document.getLong(
                        "createdAt"
                    ) ?: 0L
                )

        // Messages inside the unrecoverable history window are skipped.
        return document.getString("fromUid") ==
            senderUid &&
            document.getString("toUid") ==
                recipientUid &&
            !document.getString("ciphertext")
                .isNullOrBlank() &&
            ((document.get("ciphertextType") as? Number)
                ?.toInt() ?: 0) > 0 &&
            (
                unrecoverableHistoryCutoff <= 0L ||
                    !(
                        createdAt in
                            1L..unrecoverableHistoryCutoff
                    )
                )
    }
}
