package data

import app.emoji.FirestoreTransactionAction
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import kotlinx.coroutines.tasks.await

/** The Firestore database and its users collection (users/{uid}). */
object UserStore {
    val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    val users get() = db.collection("users")
}

/**
 * Who owns which username: the usernames collection, one document per name holding the owner's
 * uid (as saveUsername writes it).
 */
object UserDirectory {
    /**
     * The username claimed by [uid], or null when it has none (or the lookup failed): the first
     * commit's lookup of usernames where uid is the account's, UsernameLookup.findUidByUsername.
     */
    suspend fun usernameFor(uid: String): String? = try {
        app.emoji.UsernameLookup.findUidByUsername(uid)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /** The profile in users/{uid} (displayName, profileImageUrl), or null when there is no such user. */
    suspend fun fetchUser(uid: String): content.UserProfile? {
        val doc = UserStore.users.document(uid).get().await()
        if (!doc.exists()) return null
        return content.UserProfile(uid, doc.getString("displayName").orEmpty(), doc.getString("profileImageUrl"))
    }
}

/**
 * Writes the claimed username and the sign-in email into the user's document, keeping its other
 * fields: the first commit's FirestoreTransactionAction kind 0 (a new document also gets createdAt,
 * a blank email is not written, and the email's and the account phone's contact-discovery hashes
 * are stored when there are any).
 */
fun writeUsername(transaction: Transaction, document: DocumentReference, username: String, email: String) {
    FirestoreTransactionAction(document, username, email, 0).apply(transaction)
}
