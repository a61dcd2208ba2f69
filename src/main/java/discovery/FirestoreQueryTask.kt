package discovery

import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.tasks.await

/**
 * The parallel users/ reads that AppTaskContinuation runs in a coroutineScope, by [kind]:
 * - 20, contact discovery: [input] maps the device contacts' discovery hashes to their contacts; the
 *   users whose contactDiscoveryHashes hold any of them are queried, ten hashes a query (Firestore's
 *   limit for array-contains-any), and the query snapshots come back as a list;
 * - 27, chat members: [input] is the user ids not loaded yet; each users/{id} document is read, and the
 *   result maps every id to its document snapshot.
 */
class FirestoreQueryTask(
    private val input: Any?,
    private val firestore: FirebaseFirestore,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        20 -> (input as Map<*, *>).keys.map { it as String }.chunked(10).map { hashes ->
            scope.async {
                firestore.collection("users").whereArrayContainsAny("contactDiscoveryHashes", hashes).get().await()
            }
        }.awaitAll()
        else -> (input as List<*>).map { it as String }.map { id ->
            scope.async { id to firestore.collection("users").document(id).get().await() }
        }.awaitAll().toMap()
    }
}
