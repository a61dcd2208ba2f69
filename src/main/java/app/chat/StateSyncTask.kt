package app.chat

import app.story.StateSyncAction
import kotlinx.coroutines.CoroutineScope

/**
 * ActionPairHandler kind 2's step, launched on the main dispatcher: hands the two counts a download thread reported
 * ([first], [second]) to [action] (StateSyncAction from kind 12 on stores them in its two states).
 */
class StateSyncTask(
    private val action: StateSyncAction,
    private val first: Long,
    private val second: Long,
    @Suppress("unused") private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action.invoke(first, second)
    }
}
