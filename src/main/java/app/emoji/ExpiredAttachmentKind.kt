package app.emoji

/**
 * What kind of attachment a message or post carried once its file has expired and been removed
 * from storage. Stored by name (the expired_attachment_kind column, the expiredAttachmentKind key)
 * and read back with valueOf; label is what a list shows in place of the gone attachment.
 */
enum class ExpiredAttachmentKind(val label: String) {
    PHOTO("Photo"),
    VIDEO("Video"),
    FILE("File"),
}
