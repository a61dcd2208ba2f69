package app.tasks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine a finished press launches (SuspendTaskLambda case 3, kind 19): the press flag goes back to
 * false once the pointer is up.
 */
class FlagTask(
    private val flag: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (flag as androidx.compose.runtime.MutableState<Any?>).value = false
    }
}
