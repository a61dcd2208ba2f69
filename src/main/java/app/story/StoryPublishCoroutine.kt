/*
 * Publishes a story by running repository.firestore.f with a DispatchingCallback and waiting at
 * most 20 seconds for the returned task. The outcome is reported through three shared Ref flags:
 * startedFlag, completedFlag and incompleteFlag.
 */
package app.story

import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class StoryPublishCoroutine(
    val startedFlag: Ref.BooleanRef,
    val repository: StoryRepository,
    val completedFlag: Ref.BooleanRef,
    val incompleteFlag: Ref.BooleanRef,
    val transaction: cf.j_2,
    val story: ChannelStory,
    val params: Map<String, Any>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This is set before the task is created, so it stays true even if f throws.
        startedFlag.element = true
        val task = repository.firestore.f(
            cf.q0_2(3),
            DispatchingCallback(0, transaction, repository, story, params),
        )
        try {
            withTimeout(20_000L, AwaitTaskLambda(task, 0))
            completedFlag.element = true
        } catch (error: Throwable) {
            // Records whether the transaction was still running when waiting stopped.
            incompleteFlag.element = !task.isComplete
            // A task that succeeded despite the failed wait still counts as completed, and the
            // error is swallowed. Otherwise a timeout becomes an IOException, and any other error
            // is rethrown.
            if (task.isSuccessful) {
                completedFlag.element = true
            } else if (error is TimeoutCancellationException) {
                throw IOException(
                    "Story publication is taking too long. Check your channel stories before retrying.",
                    error,
                )
            } else {
                throw error
            }
        }
    }
}
