/*
 * Looks up a uid for a username in the Firestore usernames collection and returns null when the
 * query finds nothing.
 */
package app.emoji

import app.firestore.c_2
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

object UsernameLookup {

    val usernamesCollection: c_2 = FirebaseFirestore.getInstance().collection("usernames")

    suspend fun findUidByUsername(username: String): String? {
        val query = usernamesCollection
            .k(username, "uid")
            .e(1L)
            .d(1)
            .await()

        // Only the first result is used if several come back.
        return if (!query.isEmpty) {
            query.c().first().h()
        } else {
            null
        }
    }
}
