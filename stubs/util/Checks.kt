// Stand-in: an R8 outline class under the name util.Checks; contactFromSnapshot is the app's own parse of a
// user_contacts/{ownerUid}/entries document (the fields ContactRepository.saveContact writes), which R8 moved here.
package util

import app.emoji.SavedQuatetixContact
import com.google.firebase.firestore.DocumentSnapshot

object Checks {
    /**
     * The saved contact in [snapshot], or null for a missing document or one without a peer or a name
     * (saveContact never writes such an entry). Blank avatar URLs are stored as "" and read back as null.
     */
    @JvmStatic
    fun contactFromSnapshot(snapshot: DocumentSnapshot): SavedQuatetixContact? {
        if (!snapshot.exists()) return null
        val peerUid = snapshot.getString("peerUid")?.takeIf { it.isNotBlank() } ?: snapshot.getId()
        val displayName = snapshot.getString("displayName").orEmpty()
        if (peerUid.isBlank() || displayName.isBlank()) return null
        return SavedQuatetixContact(
            peerUid = peerUid,
            displayName = displayName,
            username = snapshot.getString("username").orEmpty(),
            avatarUrl = snapshot.getString("avatarUrl")?.ifBlank { null },
            notes = snapshot.getString("notes").orEmpty(),
            customAvatarUrl = snapshot.getString("customAvatarUrl")?.ifBlank { null }
        )
    }
}
