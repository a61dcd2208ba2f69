package app.completion

import android.net.Uri
import app.media.DownloadState
import java.io.File

/**
 * The end of a media download, posted to the main looper (DispatchingAction kind 2, kind 3 here: the
 * file the worker has just finished): unless [state] was cancelled meanwhile, [onProgress] gets the
 * download as complete (1 of 1, as app.download.DownloadRunnable reports a cached copy) and [onDone]
 * the file's Uri.
 */
class DownloadDone(
    private val kind: Int,
    private val state: DownloadState,
    private val file: File,
    private val onProgress: (Any?, Any?) -> Unit,
    private val onDone: (Any?) -> Unit,
) : Runnable {
    override fun run() {
        if (state.cancelled.get()) return
        onProgress(1L, 1L)
        onDone(Uri.fromFile(file))
    }
}
