package app.story

import android.content.Context
import app.download.ChannelFileUtils
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fullscreen page's download of a remote photo or video (HorizontalPhotoPageContent, MediaPages
 * .rememberVideoDownload; keyed on the item, its url and file name): a copy already in the cache is used at
 * once; otherwise the file is fetched into the cache on [scope] (which outlives a key change), [downloaded]
 * and [total] following its bytes, and [path] set to the file once complete. [loading] is false when it ends,
 * whether it came or failed. The last argument is the compiled suspend lambda's completion.
 */
class PhotoDownloadEffect(
    private val loading: x2.c1_2<Boolean>,
    private val context: Context,
    private val url: String,
    private val fileName: String,
    private val path: x2.c1_2<String?>,
    private val downloaded: x2.j1_2,
    private val total: x2.j1_2,
    private val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        val cached = ChannelFileUtils.getCachedFile(context, fileName, url)
        if (cached != null) {
            path.value = cached.path
            loading.value = false
            return
        }
        loading.value = true
        scope.launch(Dispatchers.IO) {
            try {
                val file = app.download.ChannelDownloads.fetch(context, url, fileName, onBytes = { done, size ->
                    downloaded.h(done)
                    total.h(size)
                })
                path.value = file.path
            } catch (_: IOException) {
                // A failed download leaves no path: the page keeps its progress and stops loading.
            } finally {
                loading.value = false
            }
        }
    }
}
