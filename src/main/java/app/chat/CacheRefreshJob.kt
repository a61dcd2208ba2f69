/*
 * Retries decrypting chat messages that still show a placeholder, and writes each cleartext back
 * into the shared list state as soon as it succeeds. CoroutineTasks sets the schedule: newest
 * messages first, four quick passes through refreshItems, then a cutoff check that turns old
 * messages into lasting encrypted placeholders, then an open-ended backoff loop. refreshItems
 * makes one pass, decrypting each message on the IO dispatcher, replacing it in listState.value
 * and returning the ones that failed. CacheRefreshJob wraps the call as a suspend function of a
 * CoroutineScope.
 */
package app.chat

import android.content.Context
import app.backup.SecureChatRecovery
import app.backup.SignalEncryptedPayload
import app.media.buildLinkPreview
import app.media.findFirstUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineTasks(
    itemList: ArrayList<ChatMessage>,
    context: Context,
    cacheName: String,
    baseUrl: String,
    pageMap: j3.y_2<String, String>,
    pendingSet: j3.v_2<String>,
    tagPrefix: String,
    suffix: String,
    listState: x2.c1_2<List<ChatMessage>>
) {
    // Sorting by createdAt descending makes every pass try the newest messages first, and the
    // order holds later because refreshItems appends failures in input order.
    val sortedPending = itemList.sortedByDescending { it.createdAt }

    var backoffMs = 2000L
    var pending = sortedPending
    // The quick passes start at once and then wait 300, 700 and 1500 ms, about 2.5 s in total; a
    // zero delay is skipped rather than passed to delay.
    val delayMs = listOf(0L, 300L, 700L, 1500L)
    for (ms in delayMs) {
        if (pending.isEmpty()) break
        if (ms > 0L) {
            kotlinx.coroutines.delay(ms)
        }
        pending = refreshItems(context, baseUrl, pageMap, pendingSet, cacheName, tagPrefix, suffix, listState, pending)
    }

    // Messages at or before the unrecoverable-history cutoff are not retried;
    // they are turned into encrypted placeholders instead.
    val unrecoverableCutoff = SecureChatRecovery.getUnrecoverableHistoryCutoff(
        context,
        cacheName
    )

    // A message counts as unrecoverable only when the cutoff is positive and its createdAt lies
    // between 1 and the cutoff inclusive. Example: with cutoff 5000, createdAt 4000 becomes a
    // placeholder, while 6000 or 0 keeps retrying.
    val (unrecoverable, worthWaiting) = pending.partition { msg ->
        unrecoverableCutoff > 0L &&
            msg.createdAt >= 1L &&
            msg.createdAt <= unrecoverableCutoff
    }
    for (msg in unrecoverable) {
        // The ciphertext, or an empty string when it is null, is stored in pageMap under the
        // message id before the list entry is swapped.
        pageMap[msg.id] = msg.encryptedPayload.orEmpty()
        val current = listState.value
        // Rebuilds the whole list and reassigns value, changing only the entry whose id matches.
        listState.value = current.map { m ->
            if (m.id == msg.id) {
                ChatMessageUtils.encryptedPlaceholder(m)
            } else {
                m
            }
        }
        pendingSet.remove(msg.id)
    }
    pending = worthWaiting
    // The list is persisted once, after all placeholders are applied.
    ChatMessageUtils.cacheThreadMessages(
        context,
        baseUrl,
        listState.value
    )

    // Runs as long as any message fails, with waits of 2000, 4000 and 8000 ms, then 10000 ms for
    // every later pass.
    while (pending.isNotEmpty()) {
        kotlinx.coroutines.delay(backoffMs)
        pending = refreshItems(context, baseUrl, pageMap, pendingSet, cacheName, tagPrefix, suffix, listState, pending)
        backoffMs = (backoffMs * 2L).coerceAtMost(10_000L)
    }
}

/**
 * Tries to decrypt the given client-side pending messages via
 * CoroutineExecutor on IO. Returns the subset that still could not be
 * decrypted (re-pended) so the caller's backoff loop can retry them.
 */
suspend fun refreshItems(
    context: Context,
    baseUrl: String,
    pageMap: j3.y_2<String, String>,
    pendingSet: j3.v_2<String>,
    cacheName: String,
    tagPrefix: String,
    suffix: String,
    listState: x2.c1_2<List<ChatMessage>>,
    items: List<ChatMessage>
): List<ChatMessage> {
    val remaining = ArrayList<ChatMessage>()
    for (msg in items) {
        // runCatching turns any exception from decryption into null, so a failing message only
        // ends up in remaining and the loop moves on.
        val decrypted = withContext(Dispatchers.IO) {
            runCatching {
                FlashFileManager.CoroutineExecutor(
                    context,
                    cacheName,
                    tagPrefix,
                    suffix,
                    msg,
                    SignalEncryptedPayload(
                        ciphertext = msg.encryptedPayload.orEmpty(),
                        type = msg.encryptedType ?: 0,
                        version = msg.encryptionVersion
                    )
                )
            }
        }.getOrNull()
        if (decrypted == null) {
            remaining += msg
            continue
        }
        // Success: drop id -> ciphertext mapping and replace the
        // encrypted placeholder with cleartext.
        pageMap.remove(msg.id)
        val current = listState.value
        // Takes text and reply fields from the decrypted result, clears both image fields, and
        // builds a link preview from the first URL in the text, or null when there is none.
        listState.value = current.map { m ->
            if (m.id == msg.id) {
                m.copy(
                    text = decrypted.text,
                    imageUrl = null,
                    localImageUri = null,
                    linkPreview = findFirstUrl(decrypted.text)?.let(::buildLinkPreview),
                    replyToMessageId = decrypted.replyToMessageId,
                    replyToSenderUid = decrypted.replyToSenderUid,
                    replyToText = decrypted.replyToText,
                    replyToImageUrl = decrypted.replyToImageUrl
                )
            } else {
                m
            }
        }
        // AssetTask gets the decrypted result on IO, only after the list already shows the
        // cleartext.
        withContext(Dispatchers.IO) {
            FlashFileManager.AssetTask(
                context, cacheName, suffix,
                decrypted
            )
        }
        pendingSet.remove(msg.id)
    }
    // The list is cached once per pass, even when nothing was decrypted.
    ChatMessageUtils.cacheThreadMessages(context, baseUrl, listState.value)
    return remaining
}

/**
 * The background decryption of a thread's messages that still show a placeholder, as its snapshot
 * listener (ChatMessageSync) starts it: [CoroutineTasks] with the listener's names. [chatId] is the
 * signed-in uid whose keys decrypt, [ownerId] the thread's cache key, [accountKey] the chat id.
 */
class CacheRefreshJob(
    private val messages: ArrayList<ChatMessage>,
    private val context: Context,
    private val chatId: String,
    private val ownerId: String,
    private val localTextCache: j3.y_2<String, String>,
    private val readIds: j3.v_2<String>,
    private val sessionToken: String,
    private val accountKey: String,
    private val visibleMessages: x2.c1_2<List<ChatMessage>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Arguments are passed by position: chatId becomes cacheName, ownerId baseUrl, sessionToken
     * tagPrefix and accountKey suffix.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        CoroutineTasks(messages, context, chatId, ownerId, localTextCache, readIds, sessionToken, accountKey, visibleMessages)
}
