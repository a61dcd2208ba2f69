/*
 * Holds the body of a Firestore transaction, with two modes chosen by `kind`. Kind 0 checks that
 * the user document belongs to `ownerId` and still carries a public slug equal to `key`. It then
 * makes that user private, deletes the public channel document if the same owner holds it, and
 * points a private link document at the channel. Kind 1 claims a name: it moves the channel
 * document's `uid` to `key`, releases the user's previous username document and rewrites the
 * user's username, email and display name. Each mode does all its reads before queuing any write,
 * and an exception thrown here fails the whole transaction.
 */
package app.chat

import app.channel3.ChannelViewModel
import app.channel3.normalizeHandle
import com.google.firebase.firestore.Transaction as TypedDelegate
import app.firestore.DocumentRef
import app.firestore.DocumentSnapshot2
import app.firestore.FieldValues
import app.firestore.SetOptions
import app.firestore.TaskListener

class ClaimTransaction : TaskListener {
    /**
     * In kind 0 this holds the `OwnedChannel`; in kind 1 it holds the display name.
     */
    val extra: Any?
    val inviteCode: String
    val key: String
    val kind: Int
    val ownerId: String
    /**
     * In kind 0 this holds the private link document reference; in kind 1 it holds the
     * `ChannelViewModel` used to reach the usernames collection.
     */
    val target: Any?
    val channelRef: DocumentRef
    val userRef: DocumentRef

    /**
     * Builds the kind 0 mode.
     */
    constructor(
        userRef: DocumentRef,
        ownerId: String,
        key: String,
        channelRef: DocumentRef,
        target: DocumentRef,
        extra: OwnedChannel,
        inviteCode: String
    ) {
        this.kind = 0
        this.userRef = userRef
        this.ownerId = ownerId
        this.key = key
        this.channelRef = channelRef
        this.target = target
        this.extra = extra
        this.inviteCode = inviteCode
    }

    /**
     * Builds the kind 1 mode; here `ownerId` is written as the username, `key` as the uid and
     * `inviteCode` as the email.
     */
    constructor(
        userRef: DocumentRef,
        channelRef: DocumentRef,
        ownerId: String,
        target: ChannelViewModel,
        key: String,
        inviteCode: String,
        extra: String
    ) {
        this.kind = 1
        this.userRef = userRef
        this.channelRef = channelRef
        this.ownerId = ownerId
        this.target = target
        this.key = key
        this.inviteCode = inviteCode
        this.extra = extra
    }

    /**
     * Returns Unit in kind 0 and `ownerId` in kind 1.
     */
    override fun execute(transaction: TypedDelegate): Any? {
        when (this.kind) {
            0 -> {
                val privateLinkRef = (this.target) as DocumentRef
                val channel = (this.extra) as OwnedChannel

                // The user, channel and link documents are all read before the first mutation, as
                // Firestore transactions require reads before writes.
                val userSnap = transaction.getDocumentBlocking(this.userRef)
                // A missing user document, or one owned by someone else, skips to the final return
                // with nothing written.
                val ownsUser: Boolean = userSnap.exists() && (userSnap.getString("ownerId") == this.ownerId)
                if (ownsUser) {
                    // Only a stored, non-blank slug that matches the expected one is taken back.
                    val storedSlug = userSnap.getString("publicSlug")
                    // Slug " /abc/ " becomes "abc"; a blank slug such as " / " becomes null and
                    // ends the transaction without writes.
                    val slug = storedSlug?.trim()?.trim('/')?.takeIf{it.isNotBlank()}
                    if (slug == null) {
                        return Unit
                    }
                    if (slug != this.key) {
                        return Unit
                    }

                    val channelSnap = transaction.getDocumentBlocking(this.channelRef)
                    val privateLinkSnap = transaction.getDocumentBlocking(privateLinkRef)
                    // A missing link document, or one already pointing at this channel's id,
                    // passes; any other channel id aborts the transaction.
                    if (privateLinkSnap.exists() && (privateLinkSnap.getString("channelId") != channel.id)) {
                        throw IllegalStateException("Private channel link collision")
                    }

                    // Make the user doc private and drop its public slug.
                    val userUpdate = mapOf<String, Any>(
                        "isPublic" to false,
                        "publicSlug" to FieldValues.DELETE,
                        "inviteCode" to this.inviteCode,
                        "publicIdentityNeedsReview" to true,
                        "publicIdentityModeratedAt" to FieldValues.SERVER_TIMESTAMP,
                        "updatedAt" to FieldValues.SERVER_TIMESTAMP
                    )
                    transaction.addSetMutation(this.userRef, userUpdate, SetOptions.MERGE)

                    // Delete the public channel doc if this owner holds it.
                    if (slug == this.key) {
                        // The public channel document is deleted only when it exists and its
                        // `ownerId` matches; otherwise it stays.
                        if (channelSnap.exists() && (channelSnap.getString("ownerId") == this.ownerId)) {
                            transaction.addDeleteMutation(this.channelRef)
                        }
                    }

                    // Link the private channel doc to the channel.
                    val linkUpdate = mapOf<String, Any>(
                        "channelId" to channel.id,
                        "ownerId" to this.ownerId,
                        "updatedAt" to FieldValues.SERVER_TIMESTAMP
                    )
                    // MERGE keeps any other fields already on the link document.
                    transaction.addSetMutation(privateLinkRef, linkUpdate, SetOptions.MERGE)

                    return Unit
                }

                return Unit
            }

            else -> {
                val viewModel = (this.target) as ChannelViewModel
                val displayName = (this.extra) as String

                val userSnap = transaction.getDocumentBlocking(this.userRef)
                // Null when the user has no username; otherwise the value returned by
                // `normalizeHandle`.
                val usernameLower = userSnap.getString("username")
                    ?.let { normalizeHandle(it) }
                val channelSnap = transaction.getDocumentBlocking(this.channelRef)
                val publicChannelOwner = channelSnap.getString("uid")

                val usernameDocRef: DocumentRef? =
                    if (usernameLower.isNullOrBlank() || usernameLower == this.ownerId) {
                        null
                    } else {
                        viewModel.firestore
                            .collection("usernames")
                            .document(usernameLower)
                    }
                val usernameSnapshot: DocumentSnapshot2? = usernameDocRef?.let { transaction.getDocumentBlocking(it) }

                // Checked after all reads. The name counts as taken only when the channel document
                // exists with a `uid` other than `key`; a missing document or the same uid passes.
                if (channelSnap.exists() && publicChannelOwner != this.key) {
                    throw IllegalStateException("Username is already taken")
                }

                // Release the previous username doc if it still points at this user.
                if (
                    usernameDocRef != null &&
                    usernameSnapshot?.exists() == true &&
                    usernameSnapshot.getString("uid") == this.key
                ) {
                    // The old username document is deleted only if it exists and still names this
                    // uid.
                    transaction.addDeleteMutation(usernameDocRef)
                }

                val channelUpdate = mapOf<String, Any>(
                    "uid" to this.key,
                    "updatedAt" to FieldValues.SERVER_TIMESTAMP
                )
                // MERGE leaves the channel document's other fields in place.
                transaction.addSetMutation(this.channelRef, channelUpdate, SetOptions.MERGE)

                val userUpdate = mapOf<String, Any>(
                    "username" to this.ownerId,
                    "usernameResetRequired" to FieldValues.DELETE,
                    "email" to this.inviteCode,
                    "displayName" to displayName,
                    "updatedAt" to FieldValues.SERVER_TIMESTAMP
                )
                transaction.addSetMutation(this.userRef, userUpdate, SetOptions.MERGE)

                // The claimed name is returned to the transaction's caller.
                return this.ownerId
            }
        }
    }
}
