package app.chat

/**
 * The thread summary's preview of a saved message whose text an edit cleared (EditMessageJob reads it
 * off the row as it was): the file name, else the sticker emoji, else empty, as DeleteSelectedMessages
 * falls back after the text and StickerEditSaver after a blank text. The old text is not it.
 */
val SavedMessageRow.previewText: String
    get() = fileName.takeIf { it.isNotBlank() }
        ?: stickerEmoji.takeIf { it.isNotBlank() }
        ?: ""

/**
 * Whether the row's file was uploaded to Saved Messages' own storage (so deleting the row deletes
 * the file by its key). A forwarded row points at the file of the chat or channel it came from,
 * which stays; a row without a file URL has nothing stored.
 */
fun SavedMessageRow.usesSavedMessagesStorage(): Boolean =
    fileUrl.isNotBlank() && forwardedFromType.isBlank()
