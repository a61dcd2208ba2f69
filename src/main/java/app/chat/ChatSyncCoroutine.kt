/*
 * Runs two suspending jobs over shared Compose state. syncPending finds the post whose id is
 * waiting in pendingValueState, marks it, waits a frame and reveals it. uploadBatches strips
 * displayViews from every queried document in batched commits, reporting progress as it goes. It
 * then clears the same field in memory and restamps auto view growth when that is on.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.channel3.ChannelViewModel
import app.chat.ChatViewModel
import app.emoji.Post
import com.google.firebase.firestore.FieldValue
import app.firestore.SetOptions
import kotlinx.coroutines.tasks.await

internal class ChatSyncCoroutine(
    private val context: Context,
    private val repository: ChatViewModel,
    private val pendingValueState: MutableState<String?>,
    private val postsState: MutableState<List<Post>>,
    private val isRefreshingState: MutableState<Boolean>,
    private val readyState: MutableState<Boolean?>,
    private val pendingIndexState: MutableState<String?>
) {

    suspend fun syncPending() {
        // When no id is pending there is nothing to do, and the id stays set until its post is
        // found or the request is given up.
        val pendingId = pendingValueState.value ?: return
        val postsList = postsState.value
        var targetIndex = -1
        var index = 0
        val iterator = postsList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == pendingId) {
                targetIndex = index
                break
            }
            index++
        }

        // A missing post keeps the pending id for a later call, unless a refresh is running and
        // readyState is false; then the request is dropped with a toast.
        if (targetIndex == -1) {
            if (isRefreshingState.value && !readyState.value!!) {
                pendingValueState.value = null
                Toast.makeText(
                    context,
                    "Original post is unavailable",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        // Set before the frame wait, while the pending id itself is cleared only after revealPost
        // returns.
        pendingIndexState.value = pendingId

        // Let the next frame pass before moving to the post
        withFrameNanos(IndexedLambda(15))

        ChatUtils2.revealPost(repository, targetIndex, pendingId)
        pendingValueState.value = null
    }

    suspend fun uploadBatches(viewModel: ChannelViewModel) {
        viewModel.prepareViewReset()
        viewModel.viewCache.clear()
        val collectionRef = viewModel.postsQuery()
        val batchCount = collectionRef.get().await()
        viewModel.startResetProgress(batchCount.documents.size)

        // Chunks of 450 keep each write batch under Firestore's 500-operation limit.
        val chunkedRefs =
            batchCount.documents.chunked(450)

        val iterator = chunkedRefs.iterator()
        while (iterator.hasNext()) {
            val chunk = iterator.next()
            val batch = viewModel.firestore.batch()
            val iterator2 = chunk.iterator()
            while (iterator2.hasNext()) {
                val docRef = iterator2.next().reference
                batch.update(docRef, mapOf("displayViews" to FieldValue.delete()))
            }
            batch.commit().await()
            // Progress grows by each committed chunk's size, which adds up to the total passed to
            // startResetProgress.
            viewModel.advanceResetProgress(chunk.size.toLong())
        }

        val newPostsList = viewModel.posts
        val flow = newPostsList.value.map { post -> post.copy(displayViews = null) }
        newPostsList.value = flow

        if (viewModel.autoViewGrowthEnabled.value) {
            val startTime = System.currentTimeMillis()
            viewModel.autoViewGrowthStartedAt.value = startTime
            viewModel.settingsDocument().set(
                mapOf("autoViewGrowthStartedAt" to startTime),
                SetOptions.merge()
            )
            // Adds one more unit beyond the document count given to startResetProgress.
            viewModel.advanceResetProgress(1L)
        }
    }
}
