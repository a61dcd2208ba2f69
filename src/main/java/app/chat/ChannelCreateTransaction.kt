/*
 * Creates a channel inside one Firestore transaction, so the channel limit, the link-uniqueness
 * checks and all writes succeed or fail together. Every read (the owner document, each listed
 * channel and both link documents) comes before the first write, as Firestore transactions
 * require. Throwing from runTransaction aborts the transaction, and no write is applied.
 */
package app.chat

import com.google.firebase.firestore.Transaction as TypedDelegate
import app.firestore.DocumentRef
import app.firestore.FieldValues
import app.firestore.SetOptions
import app.firestore.TaskListener
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Reads the owner's channel list, allows at most 3 existing channels, writes the owner,
 * channel, public link and private link documents, and returns the new channel id.
 */
internal class ChannelCreateTransaction(
    private val ownerRef: DocumentRef,
    private val publicLinkRef: DocumentRef?,
    private val privateLinkRef: DocumentRef?,
    private val ownerId: String,
    private val channelRef: DocumentRef,
    private val channelName: String,
    private val channelDescription: String,
    private val avatarDataUrl: String,
    private val publicSlug: String,
    private val inviteCode: String,
    private val isPublic: Boolean,
    private val firestore: FirebaseFirestore
) : TaskListener {
    override fun runTransaction(transaction: TypedDelegate): String {
        val owner = transaction.getDocumentBlocking(ownerRef)
        // A missing or non-list channelIds becomes empty; non-strings, blank ids and repeats are
        // dropped, so ["a", "", "a", 5] becomes ["a"].
        val currentIds = (owner.get("channelIds") as? List<*>).orEmpty()
            .mapNotNull { it as? String }
            .filter { it.isNotBlank() }
            .distinct()
        // Only ids whose channel document still exists are counted and kept
        val existingIds = currentIds.filter { transaction.getDocumentBlocking(firestore.collection("channels").document(it)).exists() }
        // Stale ids do not count: with ["a", "b", "c"] where channel c no longer exists, the size
        // is 2 and creation proceeds.
        if (existingIds.size >= 3) {
            throw IllegalStateException("Free accounts can create up to 3 channels")
        }
        // A null link ref skips both the check here and the matching write below.
        if (publicLinkRef != null && transaction.getDocumentBlocking(publicLinkRef).exists()) {
            throw IllegalStateException("That public link is already taken")
        }
        if (privateLinkRef != null && transaction.getDocumentBlocking(privateLinkRef).exists()) {
            throw IllegalStateException("Could not create a unique private link. Try again")
        }
        // Merge keeps the owner's other fields; channelIds is replaced by the surviving ids plus
        // the new one, so the example above stores ["a", "b", new id].
        transaction.addSetMutation(
            ownerRef,
            mapOf(
                "ownerId" to ownerId,
                "channelIds" to existingIds + channelRef.id,
                "updatedAt" to FieldValues.serverTimestamp()
            ),
            SetOptions.merge()
        )
        // Overwrite replaces any existing document at channelRef; the creator is counted as the
        // first subscriber.
        transaction.addSetMutation(
            channelRef,
            mapOf(
                "id" to channelRef.id,
                "ownerId" to ownerId,
                "name" to channelName,
                "description" to channelDescription,
                "avatarDataUrl" to avatarDataUrl,
                "publicSlug" to publicSlug,
                "inviteCode" to inviteCode,
                "isPublic" to isPublic,
                "subscriberCount" to 1L,
                "createdAt" to FieldValues.serverTimestamp(),
                "updatedAt" to FieldValues.serverTimestamp()
            ),
            SetOptions.OVERWRITE
        )
        if (publicLinkRef != null) {
            // The public link stores its own copy of the name, description and subscriber count,
            // with avatarUrl left null rather than the avatar data URL.
            transaction.addSetMutation(
                publicLinkRef,
                mapOf(
                    "channelId" to channelRef.id,
                    "ownerId" to ownerId,
                    "slug" to publicSlug,
                    "name" to channelName,
                    "description" to channelDescription,
                    "avatarUrl" to null,
                    "subscriberCount" to 1L,
                    "createdAt" to FieldValues.serverTimestamp()
                ),
                SetOptions.OVERWRITE
            )
        }
        if (privateLinkRef != null) {
            transaction.addSetMutation(
                privateLinkRef,
                mapOf(
                    "channelId" to channelRef.id,
                    "ownerId" to ownerId,
                    "createdAt" to FieldValues.serverTimestamp()
                ),
                SetOptions.OVERWRITE
            )
        }
        // The id becomes the result of the transaction.
        return channelRef.id
    }
}
