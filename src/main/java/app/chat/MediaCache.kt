package app.chat

import android.content.Context
import android.net.Uri
import app.media.UploadResult
import app.media.VideoCache

/**
 * The device's copies of the videos a thread sends (FileMessageSender): a sent video is kept under its
 * uploaded address (VideoCache), so that the thread plays it from here rather than downloading it again.
 */
class MediaCache private constructor() {
    fun getCachedOrDownloadUri(context: Context, sourceUri: Uri, uploaded: UploadResult): Uri? =
        VideoCache.findCachedUri(context, uploaded.url) ?: VideoCache.copyToCache(context, sourceUri, uploaded.url)

    companion object {
        private val instance = MediaCache()

        @JvmStatic
        fun getInstance(): MediaCache = instance
    }
}
