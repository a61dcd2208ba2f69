package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

/**
 * Brings back every thread in [batchToPrefetch] from the archive, one after another, through
 * [AppActions.setThreadArchived] (ThreadStickerHandler's mode 0 launches it for the selected threads). When
 * [visibleThreads] holds no more items than the batch, both callbacks are reset to `false`.
 */
internal class ChatPrefetchTask(
    private val batchToPrefetch: List<HomeChatThread>,
    private val visibleThreads: List<HomeChatThread>,
    private val onPrefetchStarted: (Boolean) -> Unit,
    private val updateLoadingIndicator: (Boolean) -> Unit,
    private val db: String,
    private val firestore: FirebaseFirestore,
    private val prefetched: Boolean,
    private val inProgress: MutableState<Set<String>>,
    private val prefetchItems: MutableState<Set<String>>,
    private val prefetchedIds: MutableState<Set<String>>,
    private val scope: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    /**
     * Threads are brought back one at a time in list order. Each call passes false (not archived) as its
     * last argument. An empty batch changes nothing.
     */
    suspend fun run() {
        batchToPrefetch.forEach { t ->
            AppActions.setThreadArchived(
                db,
                firestore,
                prefetched,
                inProgress,
                prefetchItems,
                prefetchedIds,
                scope,
                t,
                false
            )
        }
        // The callbacks are reset only when the batch covers every visible thread. For example, 5
        // visible with a batch of 5 resets them, while 8 visible with a batch of 5 leaves them on.
        if (visibleThreads.size <= batchToPrefetch.size) {
            onPrefetchStarted(false)
            updateLoadingIndicator(false)
        }
    }
}
