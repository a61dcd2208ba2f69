package service

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Looks usernames up in the "usernames" collection (one document per name, its owner in "uid"), as the
 * username check of the profile form reads it.
 */
class LookupService(private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()) {
    /** Whether [name] is free, or already held by [uid]. */
    suspend fun isAvailable(name: String, uid: String): Boolean {
        val snapshot = firestore.collection("usernames").document(name).get().await()
        return !snapshot.exists() || snapshot.getString("uid") == uid
    }

    /** The free names among [name] with a trailing underscore, 1 or 2. */
    suspend fun suggest(name: String, uid: String): List<String> =
        listOf("${name}_", "${name}1", "${name}2").filter { it.length <= 32 && isAvailable(it, uid) }
}
