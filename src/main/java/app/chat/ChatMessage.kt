/*
 * Holds one direct chat message as an immutable value: plain or encrypted text, optional image,
 * file, sticker and payment details, a quoted reply, seen and delivery state, reactions, and edit
 * or delete marks. Every property is a val, so any update needs a new instance made via copy, and
 * data-class equality compares all constructor fields. The extension property places a message in
 * its thread by sender and recipient.
 */
package app.chat

import app.emoji.ExpiredAttachmentKind
import app.emoji.LinkPreview

data class ChatMessage(
    @JvmField val id: String,
    val fromUid: String,
    val toUid: String,
    @JvmField val text: String,
    val encryptedPayload: String? = null,
    val encryptedType: Int? = null,
    val encryptionVersion: Int = 0,
    val decryptionFailed: Boolean = false,
    val messageType: String = "",
    val imageUrl: String? = null,
    val imageAspectRatio: Float? = null,
    val localImageUri: String? = null,
    @JvmField val imageUploading: Boolean = false,
    @JvmField val fileUrl: String? = null,
    val fileKey: String? = null,
    @JvmField val fileName: String? = null,
    @JvmField val fileMimeType: String? = null,
    val fileSizeBytes: Long = 0L,
    val attachmentExpiresAtMillis: Long = 0L,
    val expiredAttachmentKind: ExpiredAttachmentKind? = null,
    val localFileUri: String? = null,
    @JvmField val fileUploading: Boolean = false,
    val fileUploadProgress: Float = 0f,
    val stickerPackId: String? = null,
    val stickerId: String? = null,
    val stickerEmoji: String? = null,
    val stickerAssetPath: String? = null,
    val paymentAmountUsdt: Double? = null,
    val paymentAsset: String = "",
    val paymentCreditId: String? = null,
    val linkPreview: LinkPreview? = null,
    val replyToMessageId: String?,
    val replyToSenderUid: String?,
    val replyToText: String,
    val replyToImageUrl: String?,
    val createdAt: Long,
    val seenByAdmin: Boolean,
    val seenAt: Long? = null,
    val deliveryPending: Boolean = false,
    val reaction: String? = null,
    val reactionBy: String? = null,
    val reactions: List<Any> = emptyList(),
    val editedAt: Long? = null,
    val isDeleted: Boolean = false,
)

/** The one-to-one thread the message belongs to: its two users' thread id (BranchTask keeps the active thread's messages by it). */
val ChatMessage.conversationId: String get() = directChatId(fromUid, toUid)
