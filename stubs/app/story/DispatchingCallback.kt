// Stand-in: the story record's publication (kind 0) and the reaction picker's transaction (kind 18, the pool's
// story-reaction branch) of the R8 pool app/story/DispatchingCallback.kt, which is left out (its other cases are Firebase Auth, libsignal and Firestore
// internals). DELETE this file when DispatchingCallback.kt comes in. Any other kind throws.
package app.story

import app.channel3.ChannelViewModel
import app.channel3.ReactionUtils
import app.channel3.parseReactions
import app.channel3.reactionsToMaps
import java.io.IOException

class DispatchingCallback(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : cf.p0_2 {

    /**
     * The post's reactions are read in the transaction (one read counted), the user's own ones are rebuilt from the
     * picker's counts and merged in, and the whole field is written back; the merged list is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(transaction: sf.g_2): Any? {
        if (caseIndex == 0) return publishStory(transaction)
        if (caseIndex != 18) throw UnsupportedOperationException("DispatchingCallback kind $caseIndex")
        val ref = first as cf.j_2
        val viewModel = second as ChannelViewModel
        val uid = third as String
        val counts = fourth as Map<String, Int>
        val snapshot = transaction.get(ref)
        viewModel.logReads(1L)
        val reactions = parseReactions(snapshot.get("reactions"))
        val updated = ReactionUtils.merge(reactions, uid, ChannelViewModel.buildReactions(uid, counts, reactions))
        transaction.update(ref, "reactions", reactionsToMaps(updated))
        return updated
    }

    /**
     * Kind 0: the story's record is created only where its id holds nothing yet; a record already there is accepted
     * only when it is this story's (the repository's isCommittedRecord, the pool's isSameStory), else the
     * transaction fails and writes nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun publishStory(transaction: sf.g_2): Any? {
        val ref = first as cf.j_2
        val repository = second as StoryRepository
        val story = third as ChannelStory
        val fields = fourth as Map<String, Any?>
        val snapshot = transaction.get(ref)
        if (snapshot.exists()) {
            if (!repository.isCommittedRecord(snapshot, story)) {
                throw IOException("A different story already uses this identifier.")
            }
        } else {
            transaction.set(ref, fields)
        }
        return Unit
    }
}
