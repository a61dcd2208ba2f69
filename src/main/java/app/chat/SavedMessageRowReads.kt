package app.chat

/**
 * The one-line preview of a saved message for the thread summary: its text, else the file name,
 * else the sticker emoji, else empty (the order DeleteSelectedMessages uses for the last row).
 */
val SavedMessageRow.previewText: String
    get() = text.takeIf { it.isNotBlank() }
        ?: fileName.takeIf { it.isNotBlank() }
        ?: stickerEmoji.takeIf { it.isNotBlank() }
        ?: ""

/**
 * Whether the row's file was uploaded to Saved Messages' own storage (so deleting the row deletes
 * the file by its key). A forwarded row points at the file of the chat or channel it came from,
 * which stays; a row without a file URL has nothing stored.
 */
fun SavedMessageRow.usesSavedMessagesStorage(): Boolean =
    fileUrl.isNotBlank() && forwardedFromType.isBlank()
