/*
 * Holds suspend helpers that each work only through the state holders, view model and callbacks
 * passed in: a polling loop that keeps a player's position inside a trim range, a Task-based
 * document write for a block flag, a file download, and a post refresh. The download and the
 * refresh switch dispatchers themselves: the download's result handlers run on Main, and the image
 * read runs on IO. The refresh first patches one post's aspect ratio, then either resends that
 * post or drains the debouncer's pending queue.
 */
package app.story

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.channel3.ChannelViewModel
import app.chat.DispatchAction
import app.chat.ProgressStep
import app.chat.StateSetterLambda
import java.io.File
import app.download.ChannelFileUtils
import app.emoji.Post
import app.chat.ChatMessageUtils
import app.tracker.TrackerSession
import app.firestore.j_2
import app.firestore.m0
import app.firestore.t_2
import g7.g_2
import q7.b0
import q7.n_2
import app.state2.c1_2
import app.state2.j1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class SyncActionCoroutine() {

    suspend fun CoroutineScope.trackPlayback(
        playbackDispatcher: n_2,
        selection: j1_2,
        selectionState: c1_2<TrimRange?>,
        isPlayingState: c1_2<Boolean>,
        onPositionChanged: c1_2<(Long) -> Unit>,
        paused: Boolean
    ) {
        // The loop ends on cancellation or once the playing state turns false; paused never
        // changes inside the loop, so passing true skips it entirely.
        while (isActive && isPlayingState.value && !paused) {
            // Negative positions are clamped to 0 before the range test.
            val positionMs = (playbackDispatcher as b0).u().coerceAtLeast(0L)
            val activeRange = VideoPickerFunctions.resolveTrimRange(selection.g(), selectionState.value)
            // keep playback inside the selected range
            var targetMs = positionMs
            if (activeRange != null) {
                // The range is half-open: with start 1000 and end 5000, a position of 5000 jumps
                // back to 1000, so playback loops within the range.
                if (positionMs !in activeRange.startMs..<activeRange.endMs) {
                    targetMs = activeRange.startMs
                }
            }
            if (targetMs != positionMs) {
                (playbackDispatcher as g_2).i(5, targetMs)
            }
            // The listener gets the corrected target rather than the raw position, so it never
            // sees a value outside the range.
            onPositionChanged.value.invoke(targetMs)
            // Polls about 25 times a second.
            delay(40L)
        }
    }

    suspend fun blockUser(
        docRef: j_2,
        uid: String,
        blocking: Boolean,
        isBusyState: c1_2<Boolean>,
        isBlockedState: c1_2<Boolean>,
        toastContext: Context
    ) {
        // Any exception from building the write or awaiting its Task counts as failure.
        val success = runCatching {
            docRef.g(
            mapOf(
                "blockedByUids" to if (blocking) t_2.b(uid) else t_2.c(
                    uid
                )
            ),
            m0.c
        ).await()
        }.isSuccess
        // The busy flag is cleared in both outcomes, before the result is reported.
        isBusyState.value = false
        if (success)
            isBlockedState.value = false else
            Toast.makeText(toastContext, "Could not update block status", Toast.LENGTH_SHORT).show()
    }

    suspend fun downloadFile(
        context: Context,
        fileUrl: String,
        fileName: String,
        tracker: TrackerSession,
        callback: StateSetterLambda,
        secondCallback: (File) -> Unit,
        flag: Boolean
    ) {
        try {
            // The download runs on the caller's dispatcher; only the result handling moves to
            // Main.
            val file = ChannelFileUtils.downloadToFile(context, fileUrl, fileName, ProgressStep(tracker, 2))
            withContext(Dispatchers.Main) { @Suppress("UNCHECKED_CAST") AnimationState.finishDownload(callback as (Boolean) -> Unit, secondCallback, file, flag, context) }
        } catch (ex: Exception) {
            // This also catches exceptions thrown by the success handler on Main.
            withContext(Dispatchers.Main) { ActionLambda().showFailure(callback, flag, context, ex) }
        }
    }

    suspend fun refreshPostState(
        progress: Float?,
        context: Context,
        uri: Uri,
        viewModel: ChannelViewModel,
        postId: String,
        fileName: String,
        flag: Boolean,
        post: Post
    ) {
        // The image is read on IO only when no ratio was passed in.
        val completeState = progress ?: withContext(Dispatchers.IO) {
            ChatMessageUtils.loadImageAspectRatio(context, uri)
        }
        // If both the given aspect ratio (progress) and the one read from the image are null, the posts are left unchanged.
        if (completeState != null) {
            viewModel.postsState.update { all ->
                all.map {
                    // Only the post with the matching id is replaced, and copy keeps its other
                    // fields.
                    if (it.id == postId) it.copy(imageAspectRatio = completeState) else it
                }
            }
        }
        // The presence check runs after the update, against the current list.
        if (viewModel.isAdmin() && postId !in viewModel.cancelledUploadIds && viewModel.postsState.value.any {
                it.id == postId })
            viewModel.resendPost(
                postId,
                uri,
                fileName,
                context,
                flag,
                post,
                DispatchAction(20, viewModel, postId)
            ) else if (viewModel.seenPostIds.remove(postId)) {
            // run queued actions until one of them blocks the queue again
            val dispatcher = viewModel.postDebouncer
            // Cleared first so a queue left blocked by an earlier item can drain again.
            dispatcher.draining = false
            val pending = dispatcher.pending
            while (!dispatcher.draining && !pending.isEmpty()) {
                // Items run in FIFO order.
                val item = pending.removeFirst()
                // draining is set before the action runs, so an item that pauses the queue still
                // runs itself, and then the loop stops.
                dispatcher.draining = item.waitsForUpload
                item.action.invoke()
            }
        }
    }

}
