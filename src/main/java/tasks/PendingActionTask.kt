package tasks

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The work JoinOnceAction launches once its [completed] flag is set: the action waiting in
 * [pendingAction] (a `() -> Unit`, or nothing) is taken out, so that it runs only once, and run. Kind 1
 * follows a tap that found an action waiting, kind 3 any other first tap; the flag stays set, so a later
 * tap launches nothing.
 */
class PendingActionTask(
    private val completed: MutableState<Boolean>,
    private val pendingAction: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = pendingAction.value as Function0<*>?
        pendingAction.value = null
        action?.invoke()
    }
}
