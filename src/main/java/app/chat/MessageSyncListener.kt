/*
 * Turns a query snapshot into saved message rows and merges them with rows still held locally.
 * Local file URIs are gathered from pending rows, remote rows and local edits, then attached to
 * each document by id while its fields are read with defaults. Expired rows are dropped and
 * snapshot ids are cleared from removedIdsState. Local rows that are uploading or tracked as
 * removed and are not in the snapshot are kept. The merged, sorted list is written to
 * remoteMessagesState and passed to ImageUtils2.cacheMessages.
 */
package app.chat

import android.content.Context

class MessageSyncListener(
    val context: Context,
    val chatId: String,
    val messagesState: x2.c1_2<Boolean>,
    val pendingMessages: List<SavedMessageRow>,
    val remoteMessagesState: x2.c1_2<List<SavedMessageRow>>,
    val localEditsState: x2.c1_2<Map<String, String>>,
    val removedIdsState: x2.c1_2<Set<String>>,
    val hasNewMessagesState: x2.c1_2<Boolean>
) : cf.l<cf.i0_2> {

    override fun a(query: cf.i0_2?, error: cf.x_2?) {
        // This is cleared before the error check, so it turns false even when there is an error or
        // no snapshot.
        messagesState.value = false
        if (error == null && query != null) {
            val now = System.currentTimeMillis()
            // Non-blank local values per message id; later sources override earlier ones
            val fileMap = mutableMapOf<String, String>()
            val pending = pendingMessages

            for (row in pending) {
                if (!row.localFileUri.isBlank()) {
                    fileMap[row.id] = row.localFileUri
                }
            }
            val remote = remoteMessagesState.value
            for (row in remote) {
                if (!row.localFileUri.isBlank()) {
                    fileMap[row.id] = row.localFileUri
                }
            }

            // Example: id a with pending uri x, remote uri y and local edit z ends with z. A blank
            // value never overwrites an earlier one.
            for ((key, value) in localEditsState.value) {
                if (!value.isBlank()) {
                    fileMap[key] = value
                }
            }
            val map = fileMap.toMap()
            val listAll = query.c()
            val list2 = ArrayList<SavedMessageRow>(listAll.size)
            // Missing strings become empty and missing numbers become 0, so only the aspect ratio
            // and the attachment kind can be null in a built row.
            for (doc in listAll) {
                val url = doc.k("fileUrl") ?: ""
                // The expiresAtMs value is stored as expiresAtMillis despite the variable name.
                val createdAtInstant = doc.i("expiresAtMs") ?: 0L
                val id = doc.h()
                val text = doc.k("text") ?: ""
                val localUri = map[doc.h()] ?: ""
                val fileKey = doc.k("fileKey") ?: ""
                val fileName = doc.k("fileName") ?: ""
                val mimeType = doc.k("mimeType") ?: ""
                val fileSize = doc.i("fileSizeBytes") ?: 0L
                // Zero, negative or absent ratios become null.
                val aspectRatio = doc.g("imageAspectRatio")?.toFloat()?.takeIf { it > 0f }
                // createdAtMs wins. Otherwise the createdAt field's .b().time is used, or 0 if
                // both are absent. The edited time follows the same order.
                val createdAt = doc.i("createdAtMs") ?: doc.l("createdAt")?.b()?.time ?: 0L
                val time2 = doc.i("editedAtMs") ?: doc.l("editedAt")?.b()?.time ?: 0L
                val stickerPackId = doc.k("stickerPackId") ?: ""
                val stickerId = doc.k("stickerId") ?: ""
                val stickerEmoji = doc.k("stickerEmoji") ?: ""
                val stickerAssetPath = doc.k("stickerAssetPath") ?: ""
                val forwardedFromType = doc.k("forwardedFromType") ?: ""
                val forwardedFromId = doc.k("forwardedFromId") ?: ""
                val forwardedFromName = doc.k("forwardedFromName") ?: ""
                val forwardedFromMessageId = doc.k("forwardedFromMessageId") ?: ""
                // Entries that are not maps or that lack a non-blank emoji are skipped. byUid
                // defaults to empty and createdAt to 0. Only the first two surviving reactions are
                // kept.
                @Suppress("UNCHECKED_CAST")
                val reactions = ((doc.c("reactions") as? List<*>)?.mapNotNull { reactionMap ->
                    val map = reactionMap as? Map<String, Any?> ?: return@mapNotNull null
                    val emoji = map["emoji"]?.toString()?.takeIf { !it.isBlank() } ?: return@mapNotNull null
                    ChatReaction(emoji, map["byUid"]?.toString() ?: "", (map["createdAt"] as? Number)?.toLong() ?: 0L)
                } ?: listOf()).take(2)

                list2.add(
                    SavedMessageRow(
                        id = id,
                        text = text,
                        fileUrl = url,
                        localFileUri = localUri,
                        fileKey = fileKey,
                        fileName = fileName,
                        mimeType = mimeType,
                        fileSizeBytes = fileSize,
                        imageAspectRatio = aspectRatio,
                        uploadProgress = 0.0f,
                        createdAtMillis = createdAt,
                        editedAtMillis = time2,
                        expiresAtMillis = createdAtInstant,
                        expiredAttachmentKind = null,
                        stickerPackId = stickerPackId,
                        stickerId = stickerId,
                        stickerEmoji = stickerEmoji,
                        stickerAssetPath = stickerAssetPath,
                        forwardedFromType = forwardedFromType,
                        forwardedFromId = forwardedFromId,
                        forwardedFromName = forwardedFromName,
                        forwardedFromMessageId = forwardedFromMessageId,
                        reactions = reactions,
                    )
                )
            }
            // Expiry is judged against the single now taken at the start, so every row is checked
            // against the same time.
            val listAll2 = ImageUtils2.filterExpired(list2, now)
            val ids = LinkedHashSet<String>()
            for (doc in listAll2) {
                ids.add(doc.id)
            }
            // Ids present in the snapshot stop being tracked as removed.
            removedIdsState.value = removedIdsState.value - ids
            val current = remoteMessagesState.value
            val list = ArrayList<SavedMessageRow>()
            for (doc in current) {
                val uploadingState = doc.uploading
                // Keep local rows that are uploading or still tracked, unless the snapshot already contains them
                if (!uploadingState && !removedIdsState.value.contains(doc.id) || ids.contains(doc.id)) {
                    continue
                }
                list.add(doc)
            }
            val selector = SortKeySelector(23)
            // Snapshot rows and kept local rows are sorted together, so kept rows take their place
            // by the selector's ordering rather than simply trailing.
            remoteMessagesState.value = (listAll2 + list).sortedWith(util.SelectorComparator(selector, 12))
            // The flag is only set here, never cleared, and only when the merged list is
            // non-empty.
            if (!remoteMessagesState.value.isEmpty()) {
                ImageUtils2.setFlag(hasNewMessagesState, true)
            }
            // The merged, sorted list is cached as written, including kept local rows.
            ImageUtils2.cacheMessages(context, chatId, remoteMessagesState.value)
        }
    }
}
