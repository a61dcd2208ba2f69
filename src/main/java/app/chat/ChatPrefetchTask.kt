package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Prefetches every thread in [batchToPrefetch], one after another, through
 * [AppActions.prefetchThread]. When [visibleThreads] holds no more items than
 * the batch, both loading callbacks are reset to `false`.
 */
internal class ChatPrefetchTask(
    private val batchToPrefetch: List<HomeChatThread>,
    private val visibleThreads: List<HomeChatThread>,
    private val onPrefetchStarted: (Boolean) -> Unit,
    private val updateLoadingIndicator: (Boolean) -> Unit,
    private val db: String,
    private val firestore: FirebaseFirestore,
    private val prefetched: Boolean,
    private val inProgress: MutableState<Boolean>,
    private val prefetchItems: MutableState<List<HomeChatThread>>,
    private val prefetchedIds: MutableState<Set<String>>,
    private val scope: Context
) {
    /**
     * Threads are prefetched one at a time in list order. Each call passes false as its last
     * argument. An empty batch prefetches nothing.
     */
    suspend fun run() {
        batchToPrefetch.forEach { t ->
            AppActions.prefetchThread(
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
        // The indicators are reset only when the batch covers every visible thread. For example, 5
        // visible with a batch of 5 resets them, while 8 visible with a batch of 5 leaves them on.
        if (visibleThreads.size <= batchToPrefetch.size) {
            onPrefetchStarted(false)
            updateLoadingIndicator(false)
        }
    }
}
