package app.chat

import app.backup.SecureChatRecovery
import app.emoji.SettingsStore
import app.media.SoundPlayer
import app.media.findFirstUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Real-time snapshot listener callback for the chat messages.
 *
 * For each snapshot:
 *   1. Maps documents to a sorted [ChatMessage] list, showing placeholder text for encrypted payloads.
 *   2. Keeps displayed messages that are older than the earliest server document.
 *   3. Merges optimistic pending/delivery-pending local messages with real Firestore data.
 *   4. Persists the merged list to the local cache.
 *   5. Updates lastMessageId and the seen-id set.
 *   6. Starts link preview loading and background decryption of encrypted messages.
 *   7. Plays the receive sound for new messages.
 *   8. Saves last-read timestamps to local settings.
 *   9. Writes seenByAdmin=true / seenAt=current time for unseen messages from [currentUserId].
 */
class ChatMessageSync(
    val context: android.content.Context,
    val chatId: String,
    val ownerId: String,
    val pendingStore: j3.y_2<String, ChatMessage>,
    val messageCache: j3.y_2<String, ChatMessage>,
    val dismissedIds: j3.v_2<String>,
    val readIds: j3.v_2<String>,
    val scope: CoroutineScope,
    val accountKey: String,
    val soundPlayer: SoundPlayer,
    val currentUserId: String,
    val listenerRegistration: cf.j_2,
    val seenByAdminField: String,
    val seenAtField: String,
    val isLoading: x2.c1_2<Boolean>,
    val isRefreshing: x2.c1_2<Boolean>,
    val isFromCache: x2.c1_2<Boolean>,
    val isAppInForeground: x2.c1_2<Boolean>,
    val messagesState: x2.c1_2<List<ChatMessage>>,
    val database: cf.c_2,
    val replyTarget: x2.c1_2<ChatMessage?>,
    val hasLoadedInitial: x2.c1_2<Boolean>,
    val isReadyToMark: x2.c1_2<Boolean>,
    val lastMessageIdState: x2.c1_2<String?>,
    val seenIds: j3.v_2<String>,
    val visibleMessages: x2.c1_2<List<ChatMessage>>,
    val localTextCache: j3.y_2<String, String>,
    val sessionToken: String,
    val hasNewMessages: x2.c1_2<Boolean>,
) : cf.l<cf.i0_2> {

    /**
     * A null error with a null snapshot does nothing. An error only raises isLoading and leaves
     * every other piece of state as it was.
     */
    override fun a(snapshots: cf.i0_2?, error: cf.x_2?) {
        val snap = snapshots
        if (error != null) {
            // On error, set isLoading and stop
            isLoading.value = java.lang.Boolean.valueOf(true)
            return
        }
        if (snap != null) {
            val fromCache = snap.f.b
            // Marks that this is a refresh, sets cache flag
            isRefreshing.value = java.lang.Boolean.valueOf(true)
            isFromCache.value = java.lang.Boolean.valueOf(fromCache)
            isLoading.value = java.lang.Boolean.valueOf(false)
            val appInForeground = isAppInForeground.value as Boolean

            // Detect if a message from [currentUserId] was added while the data comes from the server.
            var hasForeignAdditions = false
            // This reads isAppInForeground before the server branch below sets it to true. Only
            // ADDED changes in server snapshots count, and the scan stops at the first one whose
            // sender is currentUserId.
            if (appInForeground && !fromCache) {
                val changes = snap.a()
                if (!changes.isEmpty()) {
                    val iter = changes.iterator()
                    while (iter.hasNext()) {
                        val change = iter.next()
                        if (change.a == cf.d_2.ADDED) {
                            val msg = ChatMessageUtils.messageFromSnapshot(change.b)
                            if (msg.fromUid == currentUserId) {
                                hasForeignAdditions = true
                                break
                            }
                        }
                    }
                }
            }

            if (!fromCache) {
                isAppInForeground.value = true
            }

            // Map and sort all docs
            val docs = snap.c()
            val rawMessages = ArrayList<ChatMessage>(docs.size)
            for (doc in docs) {
                rawMessages.add(ChatMessageUtils.messageFromSnapshot(doc))
            }
            val mapped = rawMessages.sortedWith(DocumentComparator(3))

            // Build existing messages map for merge
            val existingList = messagesState.value as List<ChatMessage>
            val existingMap = existingList.associateByTo(java.util.LinkedHashMap()) { it.id }

            val historyCutoff = SecureChatRecovery.getUnrecoverableHistoryCutoff(context, chatId)
            // Own messages from the last minute count as recent. For example, with now = 1,000,000
            // ms the cutoff is 940,000, so a message created at 950,000 shows "Decrypting…"
            // instead of "Message encrypted".
            val recentCutoff = System.currentTimeMillis() - 60_000L
            val processed = ArrayList<ChatMessage>(mapped.size)
            for (msg in mapped) {
                val msgId = msg.id
                val createdAt = msg.createdAt
                val enc = msg.encryptedPayload
                val existing = existingMap[msgId]
                val isRecent = msg.fromUid == currentUserId && createdAt >= recentCutoff
                // Messages up to the history cutoff get the encrypted placeholder
                if (enc != null && !enc.isBlank() && historyCutoff > 0L && 1L <= createdAt && createdAt <= historyCutoff) {
                    processed.add(ChatMessageUtils.encryptedPlaceholder(msg))
                    continue
                }
                // If decryption already failed and payload unchanged, show placeholder
                if (enc != null && !enc.isBlank() && existing != null && existing.encryptedPayload == enc && existing.decryptionFailed) {
                    processed.add(ChatMessageUtils.encryptedPlaceholder(msg))
                    continue
                }
                // If payload unchanged but already decrypted, keep existing plaintext
                if (enc != null && !enc.isBlank() && existing != null && existing.encryptedPayload == enc && !existing.text.isBlank() && (existing.text != "Decrypting…" || isRecent)) {
                    processed.add(msg.copy(
                        text = existing.text,
                        decryptionFailed = existing.decryptionFailed,
                        linkPreview = existing.linkPreview,
                        replyToMessageId = existing.replyToMessageId,
                        replyToSenderUid = existing.replyToSenderUid,
                        replyToText = existing.replyToText,
                        replyToImageUrl = existing.replyToImageUrl,
                    ))
                    continue
                }
                // New/changed encrypted message: show placeholder text and clear the failure flag
                if (enc != null && !enc.isBlank()) {
                    processed.add(msg.copy(
                        text = if (isRecent) "Decrypting…" else "Message encrypted",
                        decryptionFailed = false,
                    ))
                    continue
                }
                processed.add(msg)
            }

            // Only persist and load link previews when reading from server
            if (!fromCache) {
                ChatMessageUtils.refreshThreadMessages(context, ownerId, processed)
                for (msg in processed) {
                    val firstUrl: String? = findFirstUrl(msg.text)
                    if (msg.linkPreview == null) {
                        val enc = msg.encryptedPayload
                        if ((enc == null || enc.isBlank()) && firstUrl != null && !firstUrl.isBlank()) {
                            if (firstUrl.isBlank() || ChatMessageUtils.parseShareLink(firstUrl) == null) {
                                val idRegistry = Registry.entries
                                val msgId = msg.id
                                // Registry.entries stops the same message from launching a second
                                // preview task on later snapshots.
                                if (!msgId.isBlank() && !idRegistry.contains(msgId)) {
                                    idRegistry.add(msgId)
                                    scope.launch(block = LinkPreviewTask(firstUrl, database, msg, 1))
                                }
                            }
                        }
                    }
                }
            }

            // Merges server docs with local pending/optimistic state
            // to produce the final displayed list

            // Messages older than the earliest server doc (kept as-is from current state)
            val earliest = processed.minOfOrNull { it.createdAt }
            // An empty snapshot keeps no older messages, so the final list is then only the
            // optimistic and pending entries.
            val olderMessages: List<ChatMessage> = if (earliest != null) {
                (messagesState.value as List<ChatMessage>).filter { (it.createdAt < earliest) }
            } else {
                emptyList()
            }
            // Ids of the server docs
            val serverIds = processed.mapTo(java.util.LinkedHashSet()) { it.id }

            // Current visible list with replyTarget injected
            val selectedReply = replyTarget.value
            // The reply target replaces any entry with the same id and is moved to the end.
            val withReplyTarget: List<ChatMessage> = if (selectedReply == null) {
                messagesState.value as List<ChatMessage>
            } else {
                (messagesState.value as List<ChatMessage>).filter { (it.id != selectedReply.id) } + selectedReply
            }

            // Extract optimistic (local-only) messages
            // 1. Image/file messages with local URIs not yet in server list
            val optimisticMedia = ArrayList<ChatMessage>()
            for (msg in withReplyTarget) {
                val localImg = msg.localImageUri
                if (localImg == null || localImg.isBlank()) {
                    val localFile = msg.localFileUri
                    if (localFile == null || localFile.isBlank()) continue
                }
                if (!serverIds.contains(msg.id)) {
                    optimisticMedia.add(msg)
                }
            }
            // 2. Messages flagged deliveryPending=true not yet in server list
            val deliveryPending = ArrayList<ChatMessage>()
            for (msg in withReplyTarget) {
                if (msg.deliveryPending && !serverIds.contains(msg.id)) {
                    deliveryPending.add(msg)
                }
            }
            // 3. Messages in pendingStore not yet in server list
            val allPending = ArrayList<ChatMessage>()
            for (msg in pendingStore.values) {
                if (!serverIds.contains(msg.id)) {
                    allPending.add(msg)
                }
            }
            // Entries flagged deliveryPending come first, so distinctBy keeps their copy over the
            // pendingStore copy with the same id.
            val pendingMessages = deliveryPending + allPending

            // 4. Server messages merged with their cached or local copies; the aspect ratio
            //    and local image URI fall back to the local copy
            val pendingDeduped = pendingMessages.distinctBy { it.id }
            val withReplyMap: Map<String, ChatMessage> = withReplyTarget.associateBy { it.id }
            val cacheSnapshot = messageCache.toMap()
            val enriched = ArrayList<ChatMessage>(processed.size)
            for (msg in processed) {
                val local = withReplyMap[msg.id]
                // The cached copy takes precedence over the currently displayed copy when merging
                // media info.
                val cached = cacheSnapshot[msg.id] ?: local
                val merged = ChatMessageUtils.mergeMediaInfo(msg, cached)
                enriched.add(merged.copy(
                    imageAspectRatio = msg.imageAspectRatio ?: local?.imageAspectRatio,
                    localImageUri = local?.localImageUri,
                ))
            }

            // 5. Final list = older (existing) + optimistic + pending + enriched server docs
            val optimisticDeduped = (optimisticMedia + pendingDeduped).distinctBy { it.id }
            val finalList = ChatMessageUtils.mergeItems(olderMessages + optimisticDeduped, enriched)

            // 6. Remove successfully server-backed entries from pendingStore
            for (id in serverIds) {
                pendingStore.remove(id)
            }

            val mergeOptions = cf.m0.c

            // 7. Update messageCache and the Firestore documents from the enriched messages.
            //    Only run when reading from server (not cache).
            if (!fromCache) {
                // zip pairs entries correctly because enriched was built from processed in the
                // same order and has the same length.
                for ((serverMsg, enrichedMsg) in processed.zip(enriched)) {
                    // When the server copy already passes hasPreviewText, the cache entry is
                    // dropped. Otherwise an enriched copy that passes is cached and its reply
                    // fields are written back with merge options.
                    if (ChatMessageUtils.hasPreviewText(serverMsg)) {
                        messageCache.remove(serverMsg.id)
                        continue
                    }
                    val msgId = enrichedMsg.id
                    if (ChatMessageUtils.hasPreviewText(enrichedMsg)) {
                        messageCache.put(msgId, enrichedMsg)
                        database.n(msgId).g(ChatMessageUtils.buildReplyFields(enrichedMsg), mergeOptions)
                    }
                }
            }

            val finalIds = finalList.mapTo(ArrayList<String>()) { it.id }

            // Seen tracking
            val isInitialized = hasLoadedInitial.value
            val isReady = isReadyToMark.value
            // The first snapshot only sets hasLoadedInitial, and isReadyToMark turns true only
            // after a server snapshot. Seen tracking therefore starts on a later snapshot.
            if (isInitialized && isReady) {
                // Update lastMessageId to the latest message not from chatId and not in dismissedIds
                val latestMsg = finalList.lastOrNull()
                if (latestMsg != null) {
                    // lastMessageIdState is left unchanged when the newest message is from chatId
                    // or its id was in the previous list.
                    val target = if (latestMsg.fromUid != chatId && !dismissedIds.contains(latestMsg.id)) latestMsg else null
                    if (target != null) {
                        lastMessageIdState.value = target.id
                    }
                }
                // Add the ids of messages not in dismissedIds to seenIds
                for (msg in finalList.filter { !dismissedIds.contains(it.id) }) {
                    if (!seenIds.contains(msg.id)) {
                        seenIds.add(msg.id)
                    }
                }
            } else {
                hasLoadedInitial.value = true
            }

            // Remember the ids of the current list
            dismissedIds.clear()
            dismissedIds.addAll(finalIds)

            if (!fromCache) {
                isReadyToMark.value = true
            }

            // Caching and publishing happen only when the list differs from messagesState.
            val hasChanged = finalList != messagesState.value
            if (hasChanged) {
                ChatMessageUtils.cacheThreadMessages(context, ownerId, finalList)
                visibleMessages.value = finalList
            }

            val locallyLoadedIds = readIds
            val priorCache = localTextCache
            // Find encrypted messages still showing placeholder
            // and trigger a background job to decrypt them
            val missingTextMessages = ArrayList<ChatMessage>()
            for (msg in processed) {
                val enc = msg.encryptedPayload
                val msgId = msg.id
                val text = msg.text
                if (enc == null || enc.isBlank()) continue
                if (historyCutoff > 0L) {
                    val ts = msg.createdAt
                    if (1L <= ts && ts <= historyCutoff) continue
                }
                // A message is queued only once. Ids already in readIds are skipped, and so are
                // messages whose current payload is already in localTextCache.
                if ((text == "Message encrypted" || text == "Decrypting…") &&
                    !msg.decryptionFailed && !locallyLoadedIds.contains(msgId) &&
                    priorCache.get(msgId) != msg.encryptedPayload) {
                    missingTextMessages.add(msg)
                }
            }
            if (missingTextMessages.isNotEmpty()) {
                val newlyQueued = missingTextMessages.mapTo(ArrayList<String>()) { it.id }
                // Ids are recorded before the job launches, so a snapshot arriving meanwhile does
                // not queue them again.
                readIds.addAll(newlyQueued)
                scope.launch(block = CacheRefreshJob(
                    messages = missingTextMessages,
                    context = context,
                    chatId = chatId,
                    ownerId = ownerId,
                    localTextCache = localTextCache,
                    readIds = readIds,
                    sessionToken = sessionToken,
                    accountKey = accountKey,
                    visibleMessages = visibleMessages,
                ))
            }

            // Play receive sound for new messages.
            // Uses the locally saved last-read timestamp.
            val prefs = SettingsStore.getChatLastReadAt(context, chatId, accountKey)
            val hasOwnMessageAfterLastRead = finalList.any { (it.fromUid == currentUserId) && (it.createdAt > prefs) }
            // The sound plays for the additions detected above, or for own messages newer than the
            // stored last-read time while no new-messages flag is set.
            if (hasForeignAdditions || (!hasNewMessages.value && hasOwnMessageAfterLastRead)) {
                soundPlayer.playReceive()
            }
            // Any server snapshot sets the flag, even when nothing is newer than the last-read
            // time.
            if (hasOwnMessageAfterLastRead || !fromCache) {
                hasNewMessages.value = java.lang.Boolean.valueOf(true)
            }

            // Persist latest created timestamps to local settings
            ChatMessageUtils.saveLastRead(context, chatId, accountKey, finalList, currentUserId)

            // Mark unseen messages from currentUserId as seen-by-admin
            val unseenCustomerMessages = finalList.filter { (it.fromUid == currentUserId) && !it.seenByAdmin }
            // Parent fields are written only when at least one message from currentUserId is
            // unseen.
            if (unseenCustomerMessages.isNotEmpty()) {
                // A single timestamp is shared by every update in this batch.
                val now = System.currentTimeMillis()
                for (msg in unseenCustomerMessages) {
                    database.n(msg.id).j(mapOf(
                        "seenByAdmin" to true,
                        "seenAt" to now,
                    ))
                }
                // Also update the fields of the parent document
                val updates = mapOf(
                    seenByAdminField to 0,
                    seenAtField to cf.t_2.b,
                )
                listenerRegistration.g(updates, mergeOptions)
            }
        }
    }
}
