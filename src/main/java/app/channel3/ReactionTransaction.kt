/*
 * Runs inside a Firestore transaction: it reads the document, parses its reactions, merges the own
 * set into them, writes the result back and returns it. Firestore may rerun apply on contention,
 * so logReads can count more than once.
 */
package app.channel3

import app.emoji.ChannelReaction
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

class ReactionTransaction(
    private val docRef: DocumentReference,
    private val viewModel: ChannelViewModel,
    private val reactions: List<ChannelReaction>?,
    private val emoji: String,
    private val userId: String,
    private val addFlag: Boolean
) : Transaction.Function<List<ChannelReaction>> {
    override fun apply(tx: Transaction): List<ChannelReaction> {
        val snapshot = tx.get(docRef)
        viewModel.logReads(1)
        val existing = parseReactions(snapshot.get("reactions"))
        // A supplied list wins; only a null reactions list toggles the stored one with addFlag.
        val own = reactions?.filterTo(mutableListOf()) { it.byUid == emoji }
            ?: existing.toggleReaction(emoji, userId, addFlag)
                .filterTo(mutableListOf()) { it.byUid == emoji }
        val merged = existing.mergeOwnReactions(emoji, own)
        tx.update(docRef, "reactions", reactionsToMaps(merged))
        return merged
    }
}
