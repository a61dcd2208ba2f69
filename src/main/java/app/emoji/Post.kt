/*
 * Describes one channel post: its text, attachments (image, video, file, sticker, link preview),
 * reply context and local URIs or paths for media still uploading. It also holds view counts, pin
 * time, author details, upload progress and reactions. The extra copy overload maps an edited
 * photo's caption, address, local URI, upload state and ratio onto the fields of the generated
 * copy. aspectRatio reads imageAspectRatio under the name that edit uses.
 */
package app.emoji

import android.net.Uri
import app.state.UploadState
import app.emoji.ChannelReaction as PostReactionEntry

/**
 * Only id, text, views, createdAt and authorRole are required; every other field defaults to null,
 * zero, an empty list or UploadStateNone. The custom copy has five required parameters, so a call
 * passing all five builds a new post with only those fields replaced. For example, copy("Hi", "u",
 * null, s, 1.5f) sets text "Hi", imageUrl "u", localImageUri null, uploadState s and
 * imageAspectRatio 1.5, and keeps views and everything else.
 */
data class Post(
    @JvmField val id: String,
    @JvmField val text: String,
    val imageUrl: String? = null,
    val localImagePath: String? = null,
    @JvmField val videoUrl: String? = null,
    val fileUrl: String? = null,
    @JvmField val fileName: String? = null,
    @JvmField val fileMimeType: String? = null,
    val fileSizeBytes: Long = 0L,
    val attachmentExpiresAtMillis: Long = 0L,
    val expiredAttachmentKind: ExpiredAttachmentKind? = null,
    val stickerPackId: String? = null,
    @JvmField val stickerId: String? = null,
    @JvmField val stickerEmoji: String? = null,
    val stickerAssetPath: String? = null,
    @JvmField val linkPreview: LinkPreview? = null,
    val replyToPostId: String? = null,
    val replyToText: String = "",
    val replyToImageUrl: String? = null,
    val localImageUri: Uri? = null,
    @JvmField val localVideoUri: Uri? = null,
    val localFileUri: Uri? = null,
    val localVideoPath: String? = null,
    val localVideoThumbnailPath: String? = null,
    val views: Long,
    val displayViews: Long? = null,
    @JvmField val pinnedAt: Long? = null,
    val createdAt: Long,
    val authorRole: String,
    val uploadState: UploadState = UploadStateNone,
    val retryCount: Int = 0,
    val lastError: String? = null,
    val uploadedBytes: Long = 0L,
    val totalBytes: Long = 0L,
    val reactions: List<PostReactionEntry> = emptyList(),
    val imageAspectRatio: Float? = null,
    val authorPhotoUrl: String? = null,
    val authorName: String? = null,
    val attachmentPlaceholderKind: AttachmentPlaceholderKind? = null,
    val attachmentSizeBytes: Long = 0L
) {
    /** The photo's aspect ratio, as the edited post's entry names it (story OnboardingLambda kind 2). */
    val aspectRatio: Float? get() = imageAspectRatio

    /**
     * The post with an edited photo while it uploads (story OnboardingLambda kind 2): its text, the photo's
     * address, the local file, the upload state and the photo's aspect ratio.
     */
    fun copy(caption: String, mediaUrl: String, localMediaUri: Uri?, uploadProgress: UploadState, aspectRatio: Float?): Post =
        copy(text = caption, imageUrl = mediaUrl, localImageUri = localMediaUri, uploadState = uploadProgress, imageAspectRatio = aspectRatio)
}
