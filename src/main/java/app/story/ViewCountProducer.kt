/*
 * Streams a story's views, ordered by viewedAt, from a snapshot listener into the producer scope
 * through TransactionListener, and removes the listener when the scope closes.
 */
package app.story

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ViewCountProducer(
    private val owner: StoryRepository,
    private val query: ChannelStory,
    private val repository: DelayAction
) {
    suspend fun produce(scope: ProducerScope<List<Any>>) {
        val story = query.storyId
        val channelId = query.channelId
        val id = owner.uid

        // A blank uid, a uid that differs from the signed-in user, or an id failing its pattern
        // yields one empty list and a closed channel.
        if (id.isBlank() || owner.auth.currentUser?.uid != id || !ValidationPatterns.channelIdPattern.matches(channelId) || !ValidationPatterns.storyIdPattern.matches(story)) {
            scope.trySend(emptyList())
            scope.close()
            return
        }

        val timestampRef = Ref.LongRef()
        val listener = owner.firestore
            .collection("channels").document(channelId)
            .collection("stories").document(story)
            .collection("views").orderBy("viewedAt")
            .addSnapshotListener(
                TransactionListener(0, repository, scope, timestampRef, owner)
            )

        // Suspends until the channel is closed.
        scope.awaitClose { listener.remove() }
    }
}
