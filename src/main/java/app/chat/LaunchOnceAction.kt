/*
 * Runs a handler at most once at a time. While launchedState is true, calls do nothing. Otherwise
 * it sets the flag and launches DelayedResetJob in scope, passing mode 0 for mode 0 and mode 1 for
 * any other value.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.emoji.LinkPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnceAction(
    private val scope: CoroutineScope,
    private val launchedState: MutableState<Boolean>,
    private val action: (Any?) -> Unit,
    private val payload: LinkPreview,
    private val mode: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                if (!launchedState.value) {
                    // Set before launching, so a second tap that arrives before the coroutine
                    // starts is already ignored.
                    launchedState.value = true

                    scope.launch {
                        DelayedResetJob(action, payload, launchedState, 0).invoke()
                    }
                }
            }

            else -> {
                if (!launchedState.value) {
                    launchedState.value = true

                    scope.launch {
                        DelayedResetJob(action, payload, launchedState, 1).invoke()
                    }
                }
            }
        }
    }
}
