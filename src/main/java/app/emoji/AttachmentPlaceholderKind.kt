package app.emoji

/**
 * What a post shows in place of an attachment it does not carry (yet). NONE: nothing; an upload refused
 * before it starts (UploadPrecheck: a video over 100 MB) leaves its post with NONE and its text telling why.
 */
enum class AttachmentPlaceholderKind {
    NONE,
}
