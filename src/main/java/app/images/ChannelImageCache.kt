package app.images

import android.content.Context
import app.channel2.PostUtils
import java.io.File

/**
 * The channel post image cache under the name ChannelPostSnapshotTask uses: the first commit's
 * ChannelPostUtils.isHttpUrl and cachedImageFile, which the build has on app.channel2.PostUtils.
 */
object ChannelImageCache {
    /** http(s) URLs only, in any letter case. */
    fun isHttpUrl(url: String?): Boolean = PostUtils.isHttpUrl(url)

    /** The cache file of a post image: files/channel_post_image_cache/<SHA-256 of the URL>.img (not created here). */
    fun cacheFile(context: Context, url: String): File = PostUtils.cachedImageFile(context, url)
}
