package app.channel2

import android.content.Context
import androidx.compose.material.icons.filled.DarkMode
import app.emoji.Post
import app.emoji.SettingsStore
import app.media.HexEncoder
import app.media.VideoCache
import app.media.VideoThumbnailCache
import java.io.File
import java.security.MessageDigest
import java.util.Locale

/**
 * The channel post helpers that first-commit files call as PostUtils.x. The first commit's
 * app/channel2/PostUtils.kt holds them on ChannelPostUtils, an R8 pool left out of the build;
 * resolvePostMedia here does what its resolvePostMedia, cachedImageFile and isHttpUrl do, on the
 * caches that are in the build (VideoCache, VideoThumbnailCache, the auto-download setting).
 */
object PostUtils {
    /** The Night theme row's icon (the first commit builds Filled.DarkMode; material-icons-extended serves it). */
    @JvmStatic
    fun getDarkModeIcon(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.Filled.DarkMode

    /**
     * Copies each post with the paths of its locally cached image, video and thumbnail. A stored
     * path counts only while its file exists (non-empty for video and thumbnail); with automatic
     * video download off, both video paths are cleared.
     */
    @JvmStatic
    fun resolvePostMedia(context: Context, posts: List<Post>): ArrayList<Post> {
        val autoVideos = SettingsStore.isAutoDownloadVideos(context)
        return posts.mapTo(ArrayList(posts.size)) { post ->
            val localImagePath = post.localImagePath?.takeIf { File(it).isFile }
                ?: post.imageUrl?.takeIf { isHttpUrl(it) }?.let { url ->
                    cachedImageFile(context, url).takeIf { it.isFile && it.length() > 0L }?.absolutePath
                }
            var localVideoPath: String? = null
            var localVideoThumbnailPath: String? = null
            if (autoVideos) {
                localVideoPath = post.localVideoPath?.takeIf { File(it).isFile && File(it).length() > 0L }
                    ?: post.videoUrl?.takeIf { it.isNotBlank() }?.let { VideoCache.findCachedPath(context, it) }
                // Thumbnails are keyed by the video URL, or by the post id when there is none.
                val videoIdentity = post.videoUrl?.takeIf { it.isNotBlank() } ?: post.id
                localVideoThumbnailPath = post.localVideoThumbnailPath?.takeIf { File(it).isFile && File(it).length() > 0L }
                    ?: VideoThumbnailCache.cachedThumbnailPath(context, videoIdentity)
                    ?: localVideoPath?.let { VideoThumbnailCache.thumbnailFromPath(context, it, videoIdentity) }
            }
            post.copy(
                localImagePath = localImagePath,
                localVideoPath = localVideoPath,
                localVideoThumbnailPath = localVideoThumbnailPath,
            )
        }
    }

    /** A vector path that starts at (x, y) (MathHelpers.createPathMoveTo). */
    @JvmStatic
    fun moveToPoint(x: Float, y: Float): db.PathBuilder = app.util2.MathHelpers.createPathMoveTo(x, y)

    /** A vector path from (startX, startY) with a line to (endX, endY) (MathHelpers.createPathWithLine). */
    @JvmStatic
    fun moveTo(startX: Float, startY: Float, endX: Float, endY: Float): db.PathBuilder =
        app.util2.MathHelpers.createPathWithLine(startX, startY, endX, endY)

    /** Two lines, then close (MathHelpers.addLinesAndClose). */
    @JvmStatic
    fun addLinesAndClose(path: db.PathBuilder, x2: Float, y2: Float, x3: Float, y3: Float) =
        app.util2.MathHelpers.addLinesAndClose(path, x2, y2, x3, y3)

    /** http(s) URLs only, in any letter case. */
    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        val u = url?.lowercase(Locale.ROOT).orEmpty()
        return u.startsWith("http://") || u.startsWith("https://")
    }

    /** The cache file of a post image: files/channel_post_image_cache/<SHA-256 of the URL>.img (not created here). */
    @JvmStatic
    fun cachedImageFile(context: Context, url: String): File {
        val dir = File(context.filesDir, "channel_post_image_cache")
        dir.mkdirs()
        val hash = MessageDigest.getInstance("SHA-256").digest(url.toByteArray(Charsets.UTF_8))
        return File(dir, HexEncoder.encode(hash) + ".img")
    }
}
