/*
 * Runs one of four read-then-write steps on a Firestore document inside a transaction, chosen by
 * action. 0 writes profile fields, 1 sets a profile image under a weekly cap, 2 records one view
 * per user, and any other value sets a channel avatar under a weekly cap. Each branch reads docRef
 * first and then writes it through the same transaction, so Firestore retries the function if the
 * document changes in the meantime. Throwing from apply aborts the transaction.
 */
package app.emoji

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import app.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestoreException
import app.firestore.SetOptions
import com.google.firebase.firestore.Transaction

class FirestoreTransactionAction(
    private val docRef: DocumentReference,
    private val userId: String,
    private val payload: String?,
    private val action: Int
) : Transaction.Function<Any> {

    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Any? {
        // One server-timestamp placeholder shared by the photo and avatar writes; the server fills
        // it in at commit.
        val serverTime = FieldValue.serverTimestamp()
        return when (action) {
            0 -> {
                val snapshot = transaction.get(docRef)
                val data = mutableMapOf<String, Any?>("username" to userId)
                // createdAt uses client time in milliseconds and is set only when the document
                // does not exist, so later merges never overwrite it.
                if (!snapshot.exists()) {
                    data["createdAt"] = System.currentTimeMillis()
                }
                if (!payload.isNullOrBlank()) {
                    data["email"] = payload
                }

                // Contact-discovery hashes are only written when there are any.
                val currentUser = FirebaseAuth.getInstance().currentUser
                // payload serves as the email here, combined with the signed-in user's phone
                // number, if there is one.
                val hashes = ContactDiscovery.buildContactHashes(
                    email = payload,
                    phone = currentUser?.phoneNumber
                )
                if (hashes.isNotEmpty()) {
                    data["contactDiscoveryHashes"] = hashes
                }
                transaction.set(docRef, data, SetOptions.merge())
            }
            1 -> {
                val snapshot = transaction.get(docRef)
                val weekKey = snapshot.getString("profilePhotoUploadWeek").orEmpty()
                // The count carries over only when the stored week key equals userId; otherwise it
                // restarts at 0. Example: the same key with a count of 2 writes 3, a count of 3
                // throws, and a different key writes 1.
                val uploadsThisWeek = if (weekKey == userId) {
                    snapshot.getLong("profilePhotoUploadsThisWeek") ?: 0L
                } else {
                    0L
                }
                if (uploadsThisWeek >= 3L) {
                    throw IllegalStateException("Profile photo limit reached for this week.")
                }

                transaction.set(
                    docRef,
                    mapOf(
                        "profileImageUrl" to payload,
                        "profilePhotoUpdatedAt" to serverTime,
                        "profilePhotoUploadWeek" to userId,
                        "profilePhotoUploadsThisWeek" to uploadsThisWeek + 1L
                    ),
                    SetOptions.merge()
                )
            }
            2 -> {
                val snapshot = transaction.get(docRef)
                // Non-string keys are dropped, and only a value of exactly true counts as viewed.
                val viewedBy = (snapshot.get("viewedBy") as? Map<*, *>)
                    ?.entries
                    ?.mapNotNull { (key, value) ->
                        val user = key as? String ?: return@mapNotNull null
                        user to (value == true)
                    }
                    ?.toMap()
                    .orEmpty()
                val alreadyViewed = viewedBy[userId] == true
                if (alreadyViewed) {
                    // Already viewed: returns false and writes nothing.
                    return false
                }
                // If payload names a user already marked as a viewer, views is left unchanged;
                // either way userId is added to viewedBy.
                val creatorViewed = payload != null && viewedBy[payload] == true
                val views = snapshot.getLong("views") ?: 0L
                // update, unlike the set calls, requires the document to exist.
                transaction.update(
                    docRef,
                    mapOf(
                        "views" to if (creatorViewed) views else views + 1,
                        "viewedBy" to viewedBy + (userId to true)
                    )
                )
                true
            }
            else -> {
                val snapshot = transaction.get(docRef)
                val channelWeekKey = snapshot.getString("channelAvatarUploadWeek")
                // Same weekly counting as action 1, except that a missing week field stays null
                // instead of becoming empty.
                val channelUploadsThisWeek = if (channelWeekKey == userId) {
                    snapshot.getLong("channelAvatarUploadsThisWeek") ?: 0L
                } else {
                    0L
                }
                if (channelUploadsThisWeek >= 3L) {
                    throw IllegalStateException("Channel profile photo limit reached. You can change it up to 3 times per week.")
                }

                transaction.set(
                    docRef,
                    mapOf(
                        "avatarUrl" to payload,
                        "channelAvatarUploadWeek" to userId,
                        "channelAvatarUploadsThisWeek" to channelUploadsThisWeek + 1L,
                        "avatarUpdatedAt" to serverTime
                    ),
                    SetOptions.merge()
                )
            }
        }
    }
}
