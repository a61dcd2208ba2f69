/*
 * Turns an account's email and phone number into SHA-256 hex hashes and merges them into that
 * account's document in the users collection, under contactDiscoveryHashes. buildContactHashes
 * only computes and is also called by FirestoreTransactionAction; uploadContactHashes and prepare
 * read the signed-in Firebase user and write its hashes.
 */
package app.emoji

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import kotlinx.coroutines.tasks.await
import java.security.MessageDigest

object ContactDiscovery {

    private val firestore = FirebaseFirestore.getInstance()
    private val usersCollection = firestore.collection("users")

    fun buildContactHashes(email: String?, phone: String?): List<String> {
        // The linked set drops duplicate hashes and keeps the order email, full phone number, then
        // last ten digits.
        val hashes = linkedSetOf<String>()
        val normalizedEmail = email?.trim()?.lowercase().orEmpty()
        if (normalizedEmail.contains("@")) {
            hashes += sha256Hex("email:$normalizedEmail")
        }

        // Example: "+1 (555) 123-4567" keeps the digits 15551234567, which is eleven digits, so it
        // yields hashes of phone:15551234567 and phone:5551234567. Fewer than seven digits gives
        // no phone hash.
        val digits = phone?.filter { it.isDigit() }.orEmpty()
        if (digits.length >= 7) {
            hashes += sha256Hex("phone:$digits")
            if (digits.length > 10) {
                hashes += sha256Hex("phone:${digits.takeLast(10)}")
            }
        }

        return hashes.toList()
    }

    suspend fun uploadContactHashes() {
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return
        val hashes = buildContactHashes(
            email = currentUser.email,
            phone = currentUser.phoneNumber
        )
        // Nothing is written when no user is signed in or no hash could be built; merge keeps the
        // document's other fields.
        if (hashes.isEmpty()) return
        usersCollection.document(currentUser.uid).set(
            mapOf("contactDiscoveryHashes" to hashes),
            SetOptions.merge()
        ).await()
    }

    /** Before a contact search: this account's own hashes are published (uploadContactHashes). GUESS. */
    suspend fun prepare() = uploadContactHashes()

    private fun sha256Hex(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(value.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { byte -> "%02x".format(byte) }
    }
}
