/*
 * Launches PendingActionTask at most once per completed flag. Index 0 also requires a pending
 * action to be present, while any other index only requires completed to be false. Each path sets
 * completed to true before launching, so a repeated call does nothing until something resets it.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tasks.PendingActionTask

class JoinOnceAction(
    val scope: CoroutineScope,
    val completed: MutableState<Boolean>,
    val pendingAction: MutableState<Any?>,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                if (!completed.value && (pendingAction.value as Function0<*>?) != null) {
                    completed.value = true
                    scope.launch(block = PendingActionTask(completed, pendingAction, null, 1))
                }
            }

            else -> if (!completed.value) {
                completed.value = true
                scope.launch(block = PendingActionTask(completed, pendingAction, null, 3))
            }
        }
    }
}
