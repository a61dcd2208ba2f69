package tasks

import app.chat.ChatViewModel2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A view model step ChatTaskLambda runs on Main, by kind. Kind 7 follows a finished channel photo upload: the error
 * an earlier attempt left is cleared (GUESS: no file shows more).
 */
class ViewModelTask(
    private val viewModel: ChatViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        viewModel.errorMessage.value = null
        return Unit
    }
}
