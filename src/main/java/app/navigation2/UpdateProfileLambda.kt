/*
 * Updates the current Firebase user's profile name, then sets the names, profileUpdatedAt and
 * updatedAt as t_2.b, and a non-blank email if there is one, on a users document keyed by
 * user.b.a. Last, it stores the name in displayNameState. Each step awaits the previous one, so a
 * missing user or a thrown failure leaves displayNameState unchanged.
 */
package app.navigation2

import app.firestore.m0
import app.firestore.t_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import pe.u_2
import app.state2.c1_2

class UpdateProfileLambda(
    val auth: FirebaseAuth,
    val firestore: FirebaseFirestore,
    val displayNameState: c1_2<String?>,
) : suspend (String, String) -> Unit {
    override suspend fun invoke(firstName: String, lastName: String) {
        val user = auth.currentUser ?: throw IllegalStateException("Please sign in again.")
        // Blank parts are dropped before joining: ("A", " ") gives "A", and two blank names give
        // an empty string.
        val displayName = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        user.updateProfile(u_2(displayName, null, false, false)).await()

        val updateData = mutableMapOf<String, Any>(
            "displayName" to displayName,
            "firstName" to firstName,
            "lastName" to lastName,
            "profileUpdatedAt" to t_2.b,
            "updatedAt" to t_2.b,
        )
        user.b.e?.takeIf { it.isNotBlank() }?.let {
            updateData["email"] = it
        }

        val docName = firestore.collection("users").document(user.b.a)
        docName.set(
            updateData,
            m0.c,
        ).await()
        displayNameState.value = displayName
    }
}
