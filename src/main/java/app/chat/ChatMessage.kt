package app.chat

import app.emoji.ExpiredAttachmentKind
import app.emoji.LinkPreview

/**
 * The id, sender, recipient, text, all four reply fields, createdAt and seenByAdmin have no
 * defaults, so every constructor call must pass them; a non-reply passes null reply fields
 * explicitly. Other fields default to null, zero, false or empty. Data-class equality compares
 * every field, including the reactions list.
 */
data class ChatMessage(
    @JvmField val id: String,
    @JvmField val fromUid: String,
    @JvmField val toUid: String,
    @JvmField val text: String,
    @JvmField val encryptedPayload: String? = null,
    @JvmField val encryptedType: Int? = null,
    @JvmField val encryptionVersion: Int = 0,
    @JvmField val decryptionFailed: Boolean = false,
    @JvmField val messageType: String = "",
    @JvmField val imageUrl: String? = null,
    @JvmField val imageAspectRatio: Float? = null,
    @JvmField val localImageUri: String? = null,
    @JvmField val imageUploading: Boolean = false,
    @JvmField val fileUrl: String? = null,
    @JvmField val fileKey: String? = null,
    @JvmField val fileName: String? = null,
    @JvmField val fileMimeType: String? = null,
    @JvmField val fileSizeBytes: Long = 0L,
    @JvmField val attachmentExpiresAtMillis: Long = 0L,
    @JvmField val expiredAttachmentKind: ExpiredAttachmentKind? = null,
    @JvmField val localFileUri: String? = null,
    @JvmField val fileUploading: Boolean = false,
    @JvmField val fileUploadProgress: Float = 0f,
    @JvmField val stickerPackId: String? = null,
    @JvmField val stickerId: String? = null,
    @JvmField val stickerEmoji: String? = null,
    @JvmField val stickerAssetPath: String? = null,
    @JvmField val paymentAmountUsdt: Double? = null,
    @JvmField val paymentAsset: String = "",
    @JvmField val paymentCreditId: String? = null,
    @JvmField val linkPreview: LinkPreview? = null,
    @JvmField val replyToMessageId: String?,
    @JvmField val replyToSenderUid: String?,
    @JvmField val replyToText: String,
    @JvmField val replyToImageUrl: String?,
    @JvmField val createdAt: Long,
    @JvmField val seenByAdmin: Boolean,
    @JvmField val seenAt: Long? = null,
    @JvmField val deliveryPending: Boolean = false,
    @JvmField val reaction: String? = null,
    @JvmField val reactionBy: String? = null,
    @JvmField val reactions: List<Any> = emptyList(),
    @JvmField val editedAt: Long? = null,
    @JvmField val isDeleted: Boolean = false,
)
