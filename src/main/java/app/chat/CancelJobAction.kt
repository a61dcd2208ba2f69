/*
 * When cancelFlag is true, clears activeJobRef and cancels whatever job activeJob holds; when it
 * is false, neither job reference changes.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CancelJobAction(
    val cancelFlag: MutableState<Boolean>,
    val activeJobRef: MutableState<Job?>,
    val activeJob: MutableState<Job?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChatMessageUtils.rowHeight
        if (cancelFlag.value) {
            activeJobRef.value = null
            activeJob.value?.cancel()
        }
    }
}
