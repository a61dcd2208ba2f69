package profile

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

/**
 * After a sign-in: makes sure users/{uid} exists and records the login; the email is written only
 * when the document has none yet, so an address the user set is kept. Its caller runs it detached, so a refused
 * read or write is dropped here (the next sign-in tries again) instead of ending the app.
 */
suspend fun syncUserProfile(uid: String, email: String?) {
    if (uid.isBlank()) return
    runCatching { sync(uid, email) }
}

private suspend fun sync(uid: String, email: String?) {
    val user = FirebaseFirestore.getInstance().collection("users").document(uid)
    val snapshot = user.get().await()
    val fields = buildMap<String, Any?> {
        put("uid", uid)
        if (!email.isNullOrBlank() && snapshot.getString("email").isNullOrBlank()) put("email", email)
        put("lastLoginAt", FieldValue.serverTimestamp())
    }
    user.set(fields, SetOptions.merge()).await()
}
