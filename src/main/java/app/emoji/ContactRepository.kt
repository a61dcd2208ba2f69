/*
 * Reads, writes, deletes and watches the signed-in user's saved contacts in Firestore. Every
 * operation first resolves the current uid through currentUid and either stops or, when saving,
 * fails if it is blank, so nothing touches Firestore before sign-in. Fetching and observing both
 * turn snapshots into SavedContact values through Checks.contactFromSnapshot.
 */
package app.emoji

import app.emoji.SavedQuatetixContact as SavedContact
import app.firestore.c0_2
import app.firestore.c_2
import app.firestore.i_2
import app.firestore.m0
import app.firestore.t_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import util.Checks

object ContactRepository {
    // Contacts of one user live under user_contacts/{ownerUid}/entries
    fun entriesCollection(ownerUid: String): c_2 = FirebaseFirestore.getInstance()
        .collection("user_contacts")
        .n(ownerUid)
        .c("entries")

    /**
     * Yields an empty string instead of null when no user is signed in, and every caller here
     * treats a blank uid as signed out.
     */
    fun currentUid(): String = FirebaseAuth.getInstance().currentUser?.b?.a.orEmpty()

    suspend fun fetchContacts(): List<SavedContact> {
        val ownerUid = currentUid()
        if (ownerUid.isBlank()) return emptyList()
        // Entries that Checks.contactFromSnapshot rejects are dropped, and the rest are sorted
        // case-insensitively by display name, so "bob" comes before "Carol".
        return entriesCollection(ownerUid)
            .e(500L)
            .d(1)
            .await()
            .c()
            .mapNotNull { Checks.contactFromSnapshot(it) }
            .sortedBy { it.displayName.lowercase() }
    }

    suspend fun saveContact(
        peerUid: String,
        rawDisplayName: String,
        rawUsername: String,
        rawAvatarUrl: String?,
        rawNotes: String,
        rawCustomAvatarUrl: String?
    ): SavedContact {
        val ownerUid = currentUid()
        require(ownerUid.isNotBlank()) { "Sign in before saving a contact." }
        // A user cannot save their own uid as a contact.
        require(peerUid.isNotBlank() && peerUid != ownerUid) { "Invalid contact." }

        // Runs of whitespace collapse to one space before the 80-character cut, so "  Ann \t Lee "
        // becomes "Ann Lee".
        val displayName = rawDisplayName.trim().replace(Regex("\\s+"), " ").take(80)
        require(displayName.isNotBlank()) { "Enter a contact name." }

        // Only one leading @ is removed after trimming, so "@@amy" is stored as "@amy".
        val username = rawUsername.trim().removePrefix("@").take(32)
        val avatarUrl = rawAvatarUrl?.trim()?.ifBlank { null }
        val notes = rawNotes.trim().take(500)
        val customAvatarUrl = rawCustomAvatarUrl?.trim()?.ifBlank { null }

        entriesCollection(ownerUid)
            .n(peerUid)
            .g(
                mapOf(
                    "ownerUid" to ownerUid,
                    "peerUid" to peerUid,
                    "displayName" to displayName,
                    "username" to username,
                    "avatarUrl" to (avatarUrl ?: ""),
                    "customAvatarUrl" to (customAvatarUrl ?: ""),
                    "notes" to notes,
                    "updatedAt" to t_2.b
                ),
                m0.c
            )
            .await()

        // The returned contact carries the cleaned fields, and missing avatar URLs stay null here
        // even though they are written as empty strings.
        return SavedContact(
            peerUid = peerUid,
            displayName = displayName,
            username = username,
            avatarUrl = avatarUrl,
            notes = notes,
            customAvatarUrl = customAvatarUrl
        )
    }

    suspend fun deleteContact(peerUid: String) {
        val ownerUid = currentUid()
        // Returns quietly with no error when signed out or given a blank uid.
        if (ownerUid.isBlank() || peerUid.isBlank()) return
        entriesCollection(ownerUid)
            .n(peerUid)
            .d()
            .await()
    }

    suspend fun fetchContact(peerUid: String): SavedContact? {
        val ownerUid = currentUid()
        // A blank uid or the user's own uid gives null without any read.
        if (ownerUid.isBlank() || peerUid.isBlank() || peerUid == ownerUid) return null
        val snap = entriesCollection(ownerUid).n(peerUid).e(1).await()
        return Checks.contactFromSnapshot(snap)
    }

    fun observeContact(
        peerUid: String,
        onChanged: (SavedContact?) -> Unit
    ): i_2? {
        val ownerUid = currentUid()
        // The callback still fires once with null so callers can reset their state, and with no
        // listener created there is nothing to return.
        if (ownerUid.isBlank() || peerUid.isBlank() || peerUid == ownerUid) {
            onChanged(null)
            return null
        }
        return entriesCollection(ownerUid).n(peerUid)
            .a(c0_2.EXCLUDE) { snap, error ->
                if (error != null) {
                    onChanged(null)
                    return@a
                }
                onChanged(snap?.let { Checks.contactFromSnapshot(it) })
            }
    }
}
