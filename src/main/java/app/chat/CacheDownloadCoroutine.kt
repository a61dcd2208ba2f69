/*
 * Runs one of two jobs, fixed by which constructor built the instance. Mode 0 calls
 * AppActions.setThreadArchived for the entry's thread, then reports false through onResult if the
 * item list holds at most one entry. Mode 1 looks for a cached file on the IO dispatcher and
 * publishes its file URI. On a hit it marks the states complete; on a miss with caching enabled,
 * it fetches a Long count, resets the flags, starts a download and keeps its DownloadState in
 * downloadHandle. The three shared x2.c1_2 states hold string sets in mode 0, and the URI and
 * counts in mode 1.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.firebase.firestore.FirebaseFirestore

import java.io.File

import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.download.DownloadRunnable
import app.media.DownloadState
import app.media.RemoteFetch
import app.media.VideoCache
import app.story.DispatchingAction
import app.story.StateSyncAction

/**
 * Coroutine body with two modes: mode 0 brings a swiped thread back from the archive (UndoSwipeArchive),
 * mode 1 uses a cached
 * file for [remoteUrl] or, when caching is enabled, starts downloading it.
 */
@Suppress("UNCHECKED_CAST")
class CacheDownloadCoroutine private constructor(
    private val mode: Int,
    private val entry: ArchiveItem?,
    val threadItems: List<*>?,
    val onResult: ((Boolean) -> Unit)?,
    val remoteUrl: String,
    val firestore: FirebaseFirestore?,
    val cacheEnabled: Boolean,
    val progressState: x2.c1_2<Any?>,
    val sizeState: x2.c1_2<Any?>,
    val downloadedState: x2.c1_2<Any?>,
    val context: Context,
    val threads: x2.c1_2<Any?>?,
    val cacheRequest: x2.c1_2<Any?>?,
    val downloadHandle: x2.c1_2<Any?>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 0: the last three states are null, so this instance must only reach runFirst.
     */
    constructor(entry: ArchiveItem, threadItems: List<*>, onResult: (Boolean) -> Unit, remoteUrl: String, firestore: FirebaseFirestore, cacheEnabled: Boolean, progressState: x2.c1_2<Any?>, sizeState: x2.c1_2<Any?>, downloadedState: x2.c1_2<Any?>, context: Context) :
        this(0, entry, threadItems, onResult, remoteUrl, firestore, cacheEnabled, progressState, sizeState, downloadedState, context, null, null, null)

    /**
     * Mode 1: entry, threadItems, onResult and firestore are null, so runFirst would fail on its
     * non-null assertions.
     */
    constructor(cacheEnabled: Boolean, context: Context, remoteUrl: String, progressState: x2.c1_2<Any?>, sizeState: x2.c1_2<Any?>, downloadedState: x2.c1_2<Any?>, threads: x2.c1_2<Any?>, cacheRequest: x2.c1_2<Any?>, downloadHandle: x2.c1_2<Any?>) :
        this(1, null, null, null, remoteUrl, null, cacheEnabled, progressState, sizeState, downloadedState, context, threads, cacheRequest, downloadHandle)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            runFirst()
        } else {
            runSecond()
        }
    }

    private suspend fun runFirst() {
        // Casts the three shared states to Set<String>, so in mode 0 they must hold sets.
        AppActions.setThreadArchived(remoteUrl, firestore!!, cacheEnabled, progressState as x2.c1_2<Set<String>>, sizeState as x2.c1_2<Set<String>>, downloadedState as x2.c1_2<Set<String>>, context, entry!!.thread, false)
        // An empty or single-item list sends false to onResult. With more items, no callback is
        // made.
        if (threadItems!!.size <= 1) {
            onResult!!(false)
        }
    }

    private suspend fun runSecond() {
        // A null result means no cached file exists for remoteUrl.
        val cachedFile = withContext(Dispatchers.IO, DownloadFolderOpener(context, remoteUrl, 3)) as File?
        val url = cachedFile?.let {
            Uri.fromFile(it).toString()
        }
        // Written on every run, so a miss sets it to null and clears any earlier URI.
        progressState.value = url
        if (cachedFile != null) {
            // A hit sets the size and downloaded states to 1, sets threads to false and
            // cacheRequest to true, then stops.
            sizeState.value = 1L
            downloadedState.value = 1L
            threads!!.value = false
            cacheRequest!!.value = true
            return
        }
        // Without caching, a miss ends here: progressState is null and no download starts.
        if (!cacheEnabled) {
            return
        }
        val withLockCache = withContext(Dispatchers.IO, RemoteFetch(remoteUrl, null, 3) as suspend CoroutineScope.() -> Any?) as Long?
        if (withLockCache != null && withLockCache > 0L) {
            downloadedState.value = withLockCache
        }
        if (cacheEnabled) {
            threads!!.value = true
            cacheRequest!!.value = false
            sizeState.value = 0L
            if (withLockCache == null || withLockCache <= 0L) {
                downloadedState.value = 0L
            }
            val handleState = downloadHandle!!
            val videoCache = VideoCache.downloads
            val stateSyncAction = StateSyncAction(sizeState, downloadedState, 12)
            val downloadCompletion = ImageSelectionReset(progressState, cacheRequest, threads, handleState, 7)
            val handler = Handler(Looper.getMainLooper())
            val downloadState = DownloadState()
            val cachedUri = VideoCache.findCachedUri(context, remoteUrl)
            // A URI found by VideoCache goes to a DownloadRunnable posted on the main looper.
            // Otherwise, DispatchingAction runs on a new thread with the same handler, state and
            // callbacks.
            if (cachedUri != null) {
                handler.post(DownloadRunnable(2, downloadState, stateSyncAction, downloadCompletion, cachedUri))
            } else {
                thread(block = DispatchingAction(context, remoteUrl, downloadState, handler, stateSyncAction, downloadCompletion, 2))
            }
            // Assigned after the work is started, so the download may already be running when
            // downloadHandle changes.
            handleState.value = downloadState
        }
    }
}
