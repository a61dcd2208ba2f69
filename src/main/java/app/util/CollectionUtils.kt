package app.util

import app.emoji.ExpiredAttachmentKind
import app.emoji.Post

/** List helpers over the app's models, called by the channel view model's owners. */
object CollectionUtils {
    /**
     * The posts as they stand at [now]: a post whose attachment expiry (attachmentExpiresAtMillis,
     * zero meaning none) has passed loses its photo, video or file and records which kind it was
     * in expiredAttachmentKind, as ExpiredAttachmentKind describes. Other posts are kept as they
     * are, in order.
     */
    fun pruneExpired(posts: List<Post>, now: Long): List<Post> = posts.map { post ->
        val expiresAt = post.attachmentExpiresAtMillis
        if (expiresAt <= 0L || expiresAt > now || post.expiredAttachmentKind != null) return@map post
        when {
            post.videoUrl != null || post.localVideoUri != null || post.localVideoPath != null -> post.copy(
                videoUrl = null, localVideoUri = null, localVideoPath = null, localVideoThumbnailPath = null,
                expiredAttachmentKind = ExpiredAttachmentKind.VIDEO,
            )
            post.imageUrl != null || post.localImageUri != null || post.localImagePath != null -> post.copy(
                imageUrl = null, localImageUri = null, localImagePath = null,
                expiredAttachmentKind = ExpiredAttachmentKind.PHOTO,
            )
            post.fileUrl != null || post.localFileUri != null -> post.copy(
                fileUrl = null, localFileUri = null,
                expiredAttachmentKind = ExpiredAttachmentKind.FILE,
            )
            else -> post
        }
    }

    /**
     * Whether [post] still carries its attachment, i.e. pruneExpired has not yet replaced it by an
     * expiredAttachmentKind. MappingCollector (kind 5, through MessageMapper.TO_DATA) filters with
     * it before taking the earliest attachmentExpiresAtMillis, so the next expiry it reports is one
     * that still has something to drop (a reading of the two callers; the name is the caller's).
     */
    fun toData(post: Post): Boolean = post.expiredAttachmentKind == null

    /** The posts with one entry per id, the first of each kept, in order (MessageSnapshotListener's live list). */
    fun distinctById(posts: List<Post>): List<Post> = posts.distinctBy { it.id }

    /** A new ArrayList holding [items] in order (R8's outline of `ArrayList(items)`; ChannelPostSnapshotTask). */
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)
}
