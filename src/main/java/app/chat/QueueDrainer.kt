/*
 * Moves pending uploads from a shared list state one at a time, or hands a full refresh to
 * AppActions.updateListState. drainQueue acts only when forceSync is false and drainWithViewModel
 * only when it is true, so passing the same flag to both runs exactly one path.
 */
package app.chat

import android.content.Context
import app.firestore.UploadSource
import app.media.SoundPlayer
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

class QueueDrainer {
    /**
     * Takes the first pending upload off the queue and hands it to
     * ImageUtils2.sendPendingUpload; if that reports failure, the item is
     * put back at the front of the queue.
     */
    suspend fun drainQueue(
        forceSync: Boolean,
        key: String,
        source: UploadSource,
        context: Context,
        itemsState: x2.c1_2<List<SavedPendingUpload>>,
        errorState: x2.c1_2<Any?>,
        loadingState: x2.c1_2<Any?>,
        dbHandle: FirebaseFirestore,
        extraState: SoundPlayer,
        pageState: x2.c1_2<Any?>,
        flagState: x2.c1_2<Any?>
    ) {
        if (!forceSync) {
            val current = itemsState.value
            // An empty queue leaves every state untouched.
            if (current.isNotEmpty()) {
                val first = current.first()
                // The head is removed before the send starts, so the list already excludes it
                // while sendPendingUpload runs.
                itemsState.value = current.drop(1)
                if (!ImageUtils2.sendPendingUpload(
                        key, source, context, errorState, loadingState,
                        dbHandle, extraState, pageState, flagState, first
                    )
                ) {
                    // itemsState.value is read again rather than reusing current, so items added
                    // during the send are kept and the failed one returns ahead of them.
                    itemsState.value = listOf(first) + itemsState.value
                }
            }
        }
    }
    suspend fun drainWithViewModel(forceSync: Boolean, viewModel: v1.e0_2, block: (Any?) -> Unit,
            scope: CoroutineScope, itemsState: x2.c1_2<List<SavedPendingUpload>>,
            errorState: x2.c1_2<Any?>, loadingState: x2.c1_2<Any?>, pageState: x2.c1_2<Any?>,
            flagState: x2.c1_2<Any?>, dbHandle: x2.c1_2<Any?>, extraState: x2.c1_2<Any?>) {
        if (forceSync) {
            AppActions.updateListState(viewModel, block, scope, itemsState, errorState, loadingState, pageState, flagState, dbHandle, extraState)
        }
    }
}
