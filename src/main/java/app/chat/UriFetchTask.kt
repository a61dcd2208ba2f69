package app.chat

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import app.media.UploadResult
import app.media.VideoCache

// Copies the content behind the uri into the cache; both variants do the same.
class UriFetchTask(
    val context: Context,
    val uri: Uri,
    val resultHolder: UploadResult,
    val variant: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val downloads = VideoCache.downloads
        // The application context is used, so the copy does not hold on to the caller's context.
        return VideoCache.copyToCache(context.applicationContext, uri, resultHolder.url)
    }
}
