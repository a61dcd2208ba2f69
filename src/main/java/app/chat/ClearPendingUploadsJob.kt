/*
 * Archives every thread in uploads, in list order, through AppActions.setThreadArchived with true.
 * Each call gets the same owner, store, refresh flag and context, plus the loading, items and
 * selection states cast to sets of strings. Once the loop ends, resultFlow is set to an empty set.
 */
package app.chat

import android.content.Context
import app.state2.MutableState
import com.google.firebase.firestore.FirebaseFirestore

internal class ClearPendingUploadsJob(
    private val uploads: ArrayList<HomeChatThread>,
    private val ownerId: String,
    private val store: FirebaseFirestore,
    private val forceRefresh: Boolean,
    private val loadingFlow: MutableState<Any?>,
    private val itemsFlow: MutableState<Any?>,
    private val selectionFlow: MutableState<Any?>,
    private val appContext: Context,
    private val resultFlow: MutableState<Any?>,
) {
    suspend fun run() {
        uploads.forEach { thread ->
            @Suppress("UNCHECKED_CAST")
            AppActions.setThreadArchived(
                ownerId,
                store,
                forceRefresh,
                loadingFlow as MutableState<Set<String>>,
                itemsFlow as MutableState<Set<String>>,
                selectionFlow as MutableState<Set<String>>,
                appContext,
                thread,
                true,
            )
        }
        // Also runs when uploads is empty, so the result is cleared even when nothing is archived.
        resultFlow.value = emptySet<Any>()
    }
}
