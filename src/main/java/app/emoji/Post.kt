package app.emoji

import android.net.Uri
import app.state.UploadState
import app.emoji.ChannelReaction as PostReactionEntry

/**
 * Only id, text, views, createdAt and authorRole have no default; every other field may be omitted
 * and is then null, zero, empty or UploadStateNone. Being a data class, equality compares all
 * fields, reactions and Uris included.
 */
data class Post(
    @JvmField val id: String,
    @JvmField val text: String,
    @JvmField val imageUrl: String? = null,
    @JvmField val localImagePath: String? = null,
    @JvmField val videoUrl: String? = null,
    @JvmField val fileUrl: String? = null,
    @JvmField val fileName: String? = null,
    @JvmField val fileMimeType: String? = null,
    @JvmField val fileSizeBytes: Long = 0L,
    @JvmField val attachmentExpiresAtMillis: Long = 0L,
    @JvmField val expiredAttachmentKind: ExpiredAttachmentKind? = null,
    @JvmField val stickerPackId: String? = null,
    @JvmField val stickerId: String? = null,
    @JvmField val stickerEmoji: String? = null,
    @JvmField val stickerAssetPath: String? = null,
    @JvmField val linkPreview: LinkPreview? = null,
    @JvmField val replyToPostId: String? = null,
    @JvmField val replyToText: String = "",
    @JvmField val replyToImageUrl: String? = null,
    @JvmField val localImageUri: Uri? = null,
    @JvmField val localVideoUri: Uri? = null,
    @JvmField val localFileUri: Uri? = null,
    @JvmField val localVideoPath: String? = null,
    @JvmField val localVideoThumbnailPath: String? = null,
    @JvmField val views: Long,
    @JvmField val displayViews: Long? = null,
    @JvmField val pinnedAt: Long? = null,
    @JvmField val createdAt: Long,
    @JvmField val authorRole: String,
    @JvmField val uploadState: UploadState = UploadStateNone,
    @JvmField val retryCount: Int = 0,
    @JvmField val lastError: String? = null,
    @JvmField val uploadedBytes: Long = 0L,
    @JvmField val totalBytes: Long = 0L,
    @JvmField val reactions: List<PostReactionEntry> = emptyList(),
    @JvmField val imageAspectRatio: Float? = null
)
