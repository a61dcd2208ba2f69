package app.download

import android.net.Uri
import app.media.DownloadState

/**
 * The end of a media download, posted to the main looper (CacheDownloadCoroutine, kind 2: the copy the cache
 * already holds): unless [state] was cancelled meanwhile, [onProgress] gets the download as complete (1 of 1)
 * and [onDone] the file's [uri].
 */
class DownloadRunnable(
    private val kind: Int,
    private val state: DownloadState,
    private val onProgress: (Any?, Any?) -> Unit,
    private val onDone: (Any?) -> Unit,
    private val uri: Uri,
) : Runnable {
    override fun run() {
        if (state.cancelled.get()) return
        onProgress(1L, 1L)
        onDone(uri)
    }
}
