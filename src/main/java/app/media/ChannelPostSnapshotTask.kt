/*
 * Builds an offline snapshot of a channel's posts, doing blocking network and file I/O on the
 * calling thread. run keeps the last 60 posts whose upload state is Sent and resolves local copies
 * of each post's image, video and video thumbnail, downloading images when no local file exists.
 * It then writes the posts as a JSON array to private shared preferences and finally deletes
 * cached channel images the snapshot no longer references. Pruning runs last so it sees the image
 * URLs of the posts just written.
 */
package app.media

import android.content.Context
import app.emoji.Post
import app.emoji.SettingsStore
import app.state.UploadState
import app.images.ChannelImageCache
import app.util.CollectionUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class ChannelPostSnapshotTask(
    private val context: Context,
    private val posts: List<Post>,
    private val cacheKey: String
) {
    fun run() {
        val appContext = context.applicationContext
        val allowVideos = SettingsStore.isAutoDownloadVideos(appContext)
        // Upper bound on image downloads started for one snapshot
        var remainingImageDownloads = 60
        // Filtering comes before takeLast, so the 60 kept are the last 60 Sent posts: with 100
        // posts of which 70 are Sent, the last 60 of those 70 remain.
        val updatedPosts = CollectionUtils.toArrayList(posts)
            .filter { it.uploadState is UploadState.Sent }
            .takeLast(60)
            .map { post ->
                val localImage = when {
                    // An existing local image file is kept as is and uses none of the download
                    // budget.
                    post.localImagePath?.let { File(it).isFile } == true -> post.localImagePath
                    // The budget drops on each attempt, whether or not the download succeeds; a
                    // failed download leaves localImage null.
                    remainingImageDownloads > 0 && ChannelImageCache.isHttpUrl(post.imageUrl) -> {
                        remainingImageDownloads--
                        cacheSnapshotImage(appContext, post.imageUrl ?: "")
                    }
                    else -> null
                }
                // With auto-download of videos off, both video paths are written as null, even
                // when a local file exists.
                val localVideo = if (allowVideos) {
                    // A post's own video file counts only if it exists and is non-empty; otherwise
                    // the non-blank video URL is looked up in VideoCache, which can also yield
                    // null.
                    post.localVideoPath?.takeIf { File(it).isFile && File(it).length() > 0L }
                        ?: post.videoUrl?.takeIf(String::isNotBlank)
                            ?.let { VideoCache.findCachedPath(appContext, it) }
                } else {
                    null
                }
                val localVideoThumbnail = if (allowVideos) {
                    // Thumbnails are keyed by the video URL, falling back to the post id
                    val thumbnailKey = post.videoUrl?.takeIf { it.isNotBlank() } ?: post.id
                    // Tried in order: the post's own non-empty thumbnail, then a cached thumbnail
                    // for the key, then a new frame grabbed from the resolved local video; with no
                    // local video the last step is skipped.
                    post.localVideoThumbnailPath?.takeIf { File(it).isFile && File(it).length() > 0L }
                        ?: VideoThumbnailCache.cachedThumbnailPath(appContext, thumbnailKey)
                        ?: localVideo?.let { VideoThumbnailCache.thumbnailFromPath(appContext, it, thumbnailKey) }
                } else {
                    null
                }
                // Resolved paths replace the stored ones, so a local path that no longer points to
                // a file is dropped.
                post.copy(
                    localImagePath = localImage,
                    localVideoPath = localVideo,
                    localVideoThumbnailPath = localVideoThumbnail,
                    uploadState = UploadState.Sent
                )
            }
        writeChannelPostsSnapshot(appContext, cacheKey, updatedPosts)
        pruneChannelPostImageCache(appContext, updatedPosts)
    }

    /**
     * Returns an already cached non-empty file without network access; otherwise it downloads into
     * a sibling .tmp file and renames that over the cache file, so a partial download never sits
     * under the final name. Any exception, such as a timeout or I/O error, becomes null through
     * getOrNull.
     */
    private fun cacheSnapshotImage(context: Context, imageUrl: String): String? {
        if (!ChannelImageCache.isHttpUrl(imageUrl)) return null
        val file = ChannelImageCache.cacheFile(context, imageUrl)
        if (file.isFile && file.length() > 0L) return file.absolutePath
        return runCatching {
            val tmpFile = File(file.parentFile, "${file.name}.tmp")
            val connection = URL(imageUrl).openConnection()
            connection.connectTimeout = 8000
            connection.readTimeout = 12000
            connection.getInputStream().use { input ->
                FileOutputStream(tmpFile).use { output -> input.copyTo(output) }
            }
            // An empty response counts as a failure, and its temp file is removed.
            if (tmpFile.length() <= 0L) {
                tmpFile.delete()
                null
            } else {
                if (file.exists()) file.delete()
                tmpFile.renameTo(file)
                file.absolutePath
            }
        }.getOrNull()
    }

    /**
     * Nullable strings are written as empty strings, while displayViews and pinnedAt use
     * JSONObject.NULL so a reader can tell a missing value from a present one. A null linkPreview
     * makes org.json drop that key entirely.
     */
    private fun writeChannelPostsSnapshot(context: Context, cacheKey: String, posts: List<Post>) {
        val array = JSONArray()
        for (post in posts) {
            val json = JSONObject()
                .put("id", post.id)
                .put("text", post.text)
                .put("imageUrl", post.imageUrl ?: "")
                .put("localImagePath", post.localImagePath ?: "")
                .put("videoUrl", post.videoUrl ?: "")
                .put("fileUrl", post.fileUrl ?: "")
                .put("fileName", post.fileName ?: "")
                .put("fileMimeType", post.fileMimeType ?: "")
                .put("fileSizeBytes", post.fileSizeBytes)
                .put("attachmentExpiresAtMillis", post.attachmentExpiresAtMillis)
                .put("expiredAttachmentKind", post.expiredAttachmentKind?.name ?: "")
                .put("stickerPackId", post.stickerPackId ?: "")
                .put("stickerId", post.stickerId ?: "")
                .put("stickerEmoji", post.stickerEmoji ?: "")
                .put("stickerAssetPath", post.stickerAssetPath ?: "")
                .put("localVideoPath", post.localVideoPath ?: "")
                .put("localVideoThumbnailPath", post.localVideoThumbnailPath ?: "")
                .put("linkPreview", post.linkPreview?.let { preview ->
                    JSONObject()
                        .put("url", preview.url)
                        .put("title", preview.title)
                        .put("description", preview.description)
                        .put("imageUrl", preview.imageUrl ?: "")
                        .put("siteName", preview.siteName)
                })
                .put("replyToPostId", post.replyToPostId ?: "")
                .put("replyToText", post.replyToText)
                .put("replyToImageUrl", post.replyToImageUrl ?: "")
                .put("views", post.views)
                .put("displayViews", post.displayViews ?: JSONObject.NULL)
                .put("pinnedAt", post.pinnedAt ?: JSONObject.NULL)
                .put("createdAt", post.createdAt)
                .put("authorRole", post.authorRole)
            val reactions = JSONArray()
            for (reaction in post.reactions) {
                reactions.put(
                    JSONObject()
                        .put("emoji", reaction.emoji)
                        .put("byUid", reaction.byUid)
                        .put("createdAt", reaction.createdAt)
                        .put("count", reaction.count.coerceAtLeast(1))
                )
            }
            array.put(json.put("reactions", reactions))
        }
        val payload = array.toString()
        // A blank cacheKey skips the write; the preference key is channel_post_snapshot_ followed
        // by cacheKey, and apply saves to disk asynchronously.
        if (!cacheKey.isBlank() && !payload.isBlank()) {
            context.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("channel_post_snapshot_$cacheKey", payload)
                .apply()
        }
    }

    /**
     * Keeps only files whose names match the cache files of the snapshot's HTTP image URLs,
     * whether or not those downloads succeeded, and deletes every other regular file in
     * channel_post_image_cache.
     */
    private fun pruneChannelPostImageCache(context: Context, posts: List<Post>) {
        val keptNames = posts.mapNotNull { post ->
            post.imageUrl
                ?.takeIf { ChannelImageCache.isHttpUrl(it) }
                ?.let { ChannelImageCache.cacheFile(context, it).name }
        }.toSet()
        val dir = File(context.filesDir, "channel_post_image_cache")
        dir.mkdirs()
        dir.listFiles()?.forEach { file ->
            if (file.isFile && !keptNames.contains(file.name)) {
                file.delete()
            }
        }
    }
}
