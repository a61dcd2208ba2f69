package app.coroutines

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

/**
 * The suspend blocks R8 pooled under MessengerSuspendLambda's name, picked by [kind] (the picture decode of that name
 * is the function beside it). Kind 29 is ConnectWithTimeout's wait: (data source, channel state); it suspends until
 * the channel state holds channel data and then answers true (the effect waits for it at most 500 ms).
 */
class MessengerSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        29 -> {
            val channelState = second as x2.d3_2<*>
            snapshotFlow { channelState.value }.first { it != null }
            true
        }
        24 -> {
            // Kind 24 is Callback2 case 20's batch read: (firestore, up to ten ids); the users documents of those
            // ids (the collection is a GUESS: case 27, the same lookup one id at a time, names its firestore users).
            val db = first as com.google.firebase.firestore.FirebaseFirestore
            db.collection("users").whereIn(com.google.firebase.firestore.FieldPath.documentId(), second as List<Any?>)
                .get().await().documents
        }
        else -> throw UnsupportedOperationException("MessengerSuspendLambda($kind) is not written")
    }
}
