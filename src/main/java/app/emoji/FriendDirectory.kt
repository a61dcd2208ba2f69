package app.emoji

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The app users the signed-in user has as friends: the peers saved under
 * user_contacts/{ownerUid}/entries (ContactRepository), each read from users/{peerUid} so the list
 * shows their current name and photo.
 */
object FriendDirectory {
    /**
     * Emits the friends again whenever the saved entries change; empty while signed out. Each
     * collector listens on its own, and collection stops the listener.
     */
    val users: Flow<List<DirectoryUser>> = callbackFlow {
        val ownerUid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        if (ownerUid.isBlank()) {
            trySend(emptyList())
            close()
            return@callbackFlow
        }
        val firestore = FirebaseFirestore.getInstance()
        var lookup: Job? = null
        val registration = firestore.collection("user_contacts").document(ownerUid).collection("entries")
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close()
                    return@addSnapshotListener
                }
                if (snapshot == null) return@addSnapshotListener
                val peerUids = snapshot.documents.map { it.getString("peerUid") ?: it.id }.filter { it.isNotBlank() && it != ownerUid }
                lookup?.cancel()
                lookup = this@callbackFlow.launch {
                    val friends = peerUids.distinct().mapNotNull { peerUid ->
                        val user = runCatching { firestore.collection("users").document(peerUid).get().await() }.getOrNull()
                        if (user == null || !user.exists()) return@mapNotNull null
                        DirectoryUser(
                            uid = peerUid,
                            displayName = user.getString("displayName").orEmpty(),
                            username = user.getString("username").orEmpty(),
                            profilePhotoUrl = user.getString("profileImageUrl")?.ifBlank { null },
                            photoUrl = user.getString("photoUrl")?.ifBlank { null },
                        )
                    }
                    if (isActive) trySend(friends)
                }
            }
        awaitClose { registration.remove() }
    }
}
