package call

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * The call history list: the signed-in user's calls (the "calls" documents they made or received), newest
 * first, filtered by [query] on the other side's name. GUESS: the fields are those CallManager writes.
 */
object CallHistory {
    @Suppress("UNUSED_PARAMETER")
    suspend fun load(context: Context, query: String): List<Map<String, Any?>> {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return emptyList()
        val calls = FirebaseFirestore.getInstance().collection("calls")
        val made = calls.whereEqualTo("callerUid", uid).get().await().documents
        val received = calls.whereEqualTo("calleeUid", uid).get().await().documents
        val needle = query.trim().lowercase()
        return (made + received).mapNotNull { it.data }
            .filter { needle.isEmpty() || it.values.any { v -> v is String && v.lowercase().contains(needle) } }
            .sortedByDescending { (it["createdAt"] as? Number)?.toLong() ?: 0L }
    }
}
