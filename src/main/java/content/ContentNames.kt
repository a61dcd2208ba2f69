package content

import com.google.firebase.firestore.DocumentReference

/** A user's profile as the profile sheets show it (users/{uid}: displayName, profileImageUrl). */
data class UserProfile(val uid: String, val displayName: String, val profileImageUrl: String?)

/** What a chat attachment carries besides its file: the name and type it was sent with. */
data class AttachmentInfo(val fileName: String?, val mimeType: String?)

/**
 * The channel photo's last step (ChatTaskLambda kind 24): in one transaction, the channel's avatarUrl becomes [url]
 * while the upload [token] that prepareAvatarUpload stored is still the channel's (a newer upload wins), and the token
 * is cleared. GUESS: the field names avatarUploadToken/avatarUrl, from the names.
 */
class AvatarTransaction(
    private val channel: DocumentReference,
    private val token: String,
    private val url: String,
    @Suppress("unused") private val kind: Int,
) : cf.p0_2 {
    override fun b(transaction: sf.g_2): Any? {
        val snapshot = transaction.get(channel)
        if (snapshot.getString("avatarUploadToken") == token) {
            transaction.update(channel, mapOf("avatarUrl" to url, "avatarUploadToken" to null))
        }
        return null
    }
}
