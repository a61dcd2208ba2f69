/*
 * Sets a per-post display-view figure and writes it to each post record and to the in-memory posts
 * list. Each post gets a randomized share of baseViews, based on the post's age and content type.
 * The figure never goes below the post's actual views or its current displayViews. All posts are
 * fetched once and their targets computed. The targets are then written in sequential batches, and
 * only after every batch commits is postsState updated.
 */
package app.channel3

import jf.o_2
import jf.p_2
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.coroutines.tasks.await
import of.u_2

internal class DisplayViewsRefresh(
    private val repository: ChannelViewModel,
    private val baseViews: Long,
) {
    suspend fun run() {
        // Fetch the posts and derive a target display-view count for each one.
        val pendingSnap = repository.postsCollection()
            .d(
                1,
            )
            .await()
        repository.logReads(pendingSnap.c().size)

        val now = System.currentTimeMillis()
        // Sorting only changes the order in which targets are computed; associate keeps the last
        // value if two documents share a key.
        val sortedDocs = pendingSnap.c().sortedWith(CallManager3(now, repository))

        val targets = sortedDocs.associate { doc ->
            val actualViews = doc.i("views") ?: 0L
            val displayViews = doc.i("displayViews") ?: 0L
            val createdMs = ChannelViewModel.toMillisOr(repository, doc.c("createdAt"), now)
            val text = doc.k("text") ?: ""
            val imageUrl = doc.k("imageUrl")
            val videoUrl = doc.k("videoUrl")
            val hasLinkPreview = doc.c("linkPreview") != null

            // A createdAt in the future gives a negative difference, which is clamped to zero, so
            // such a post falls in the under-one-hour bracket.
            val ageHours = ((now - createdMs).coerceAtLeast(0L)) / 3_600_000.0
            val freshnessFactor = when {
                ageHours < 1.0 -> Random.nextDouble(0.18, 0.28)
                ageHours < 6.0 -> Random.nextDouble(0.22, 0.38)
                ageHours < 24.0 -> Random.nextDouble(0.28, 0.5)
                ageHours < 72.0 -> Random.nextDouble(0.34, 0.58)
                ageHours < 168.0 -> Random.nextDouble(0.38, 0.62)
                else -> Random.nextDouble(0.42, 0.62)
            }
            // The first matching branch wins, so video outranks image, image outranks link
            // preview, and only posts with none of these are judged by trimmed text length.
            val lengthFactor = when {
                videoUrl.isNullOrBlank().not() -> Random.nextDouble(1.08, 1.20)
                imageUrl.isNullOrBlank().not() -> Random.nextDouble(1.04, 1.16)
                hasLinkPreview -> Random.nextDouble(1.02, 1.10)
                text.trim().length <= 18 -> Random.nextDouble(0.78, 0.92)
                text.trim().length <= 60 -> Random.nextDouble(0.88, 1.04)
                else -> Random.nextDouble(0.92, 1.08)
            }
            // The product can range from about 0.13 (0.18·0.78·0.94) to about 0.80
            // (0.62·1.20·1.07), and the clamp pulls it back into 0.18–0.62. Example: freshness
            // 0.30 × length 0.95 × noise 1.0 gives 0.285.
            val targetVelocityRatio = (
                freshnessFactor *
                    lengthFactor *
                    Random.nextDouble(0.94, 1.07)
                ).coerceIn(0.18, 0.62)
            // The upper bound is exclusive, so jitter is an integer from -4 to 4.
            val randomJitter = Random.nextLong(-4L, 5L)
            // With baseViews 1000 and ratio 0.285, this is 285 plus jitter, so 281–289. It is then
            // raised to actualViews or displayViews if either is higher, so stored counts only
            // grow.
            val targetViews = (
                (baseViews * targetVelocityRatio).roundToLong() +
                    randomJitter
                ).coerceAtLeast(actualViews).coerceAtLeast(displayViews).coerceAtLeast(0L)
            doc.h() to targetViews
        }

        // Batch-write displayViews for each post
        for (batch in targets.entries.chunked(450)) {
            val writeBatch = repository.db.a()
            batch.map { it.key to it.value }.forEach { (postId, targetViews) ->
                val postRef = repository.postsCollection()
                    .n(
                        postId,
                    )
                // Parse the update, validate the reference and queue the mutation on the batch.
                val firestore = writeBatch.a
                val parsed = firestore.g.u(u_2.b(targetViews, "displayViews", arrayOf<Any>()))
                firestore.g(postRef)
                writeBatch.d()
                writeBatch.b.add(o_2(postRef.a, parsed.a, parsed.b, p_2.a(true), parsed.c))
            }
            writeBatch.a().await()
            // Writes are logged only after the commit's await returns.
            repository.logWrites(batch.size)
        }

        // Update in-memory list
        val state = repository.postsState
        state.value = state.value.map { post ->
            val targetViews = targets[post.id]
            // Posts whose id has no computed target keep their existing value.
            if (targetViews != null) post.copyStable(displayViews = targetViews) else post
        }
    }
}
