package app.chat

import app.emoji.ExpiredAttachmentKind

/**
 * One saved chat message; every optional field defaults to an empty string, zero or null, so a
 * blank value means the field is unset.
 */
data class SavedMessageRow(
    @JvmField val id: String,
    val text: String,
    @JvmField val fileUrl: String = "",
    val localFileUri: String = "",
    val fileKey: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val fileSizeBytes: Long = 0L,
    val imageAspectRatio: Float? = null,
    val uploading: Boolean = false,
    val uploadProgress: Float = 0f,
    val createdAtMillis: Long = 0L,
    val editedAtMillis: Long = 0L,
    val expiresAtMillis: Long = 0L,
    val expiredAttachmentKind: ExpiredAttachmentKind? = null,
    val stickerPackId: String = "",
    val stickerId: String = "",
    val stickerEmoji: String = "",
    val stickerAssetPath: String = "",
    val forwardedFromType: String = "",
    val forwardedFromId: String = "",
    val forwardedFromName: String = "",
    val forwardedFromMessageId: String = "",
    val reactions: List<Any> = emptyList()
) {
    /**
     * Counts as an attachment while an upload runs or when only an expired kind is left, not just
     * when a URL is set.
     */
    val hasAttachment: Boolean get() = fileUrl.isNotBlank() || uploading || expiredAttachmentKind != null
    /**
     * Needs both a sticker id and an asset path; an id alone does not make a sticker.
     */
    val isSticker: Boolean get() = stickerId.isNotBlank() && stickerAssetPath.isNotBlank()

    /** A row whose file is still uploading: a delete of the selection (BranchTask case 5) leaves it. */
    val isLocked: Boolean get() = uploading

    /** The photo editor's (PhotoEditCallback kind 1) reads: an image still attached can be edited. */
    fun isEditable(): Boolean = mimeType.startsWith("image/") && fileUrl.isNotBlank() && expiredAttachmentKind == null
    val aspectRatio: Float? get() = imageAspectRatio

    /** The row with the edited photo: its caption, the edited file's Uri and the photo's aspect ratio. */
    fun copy(caption: String, mediaUri: String, aspectRatio: Float?): SavedMessageRow =
        copy(text = caption, localFileUri = mediaUri, imageAspectRatio = aspectRatio)
}
