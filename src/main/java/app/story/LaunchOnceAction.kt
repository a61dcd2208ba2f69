/*
 * Acts as a click-style callback with two behaviours picked by mode. Mode 0 starts an
 * AppTaskContinuation coroutine guarded by loadingState. Any other mode clears loading and starts
 * o0_2 when a listener exists, guarded by visibleState.
 */
package app.story

import android.content.Context
import androidx.lifecycle.o0_2
import app.state2.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchOnceAction(
    private val mode: Int,
    private val listener: ChannelStory?,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val host: ChannelStoryRepository,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // loadingState is set to true before the coroutine is launched, so a call that
                // finds it already set does not start a second task.
                if (!readFlag(loadingState)) {
                    loadingState.value = true
                    scope.launch(block = AppTaskContinuation(host, listener, context, visibleState, loadingState) as suspend CoroutineScope.() -> Unit)
                }
            }
            else -> {
                // Loading is cleared even when listener is null or the view is already visible.
                loadingState.value = false
                listener?.let {
                    if (!visibleState.value) {
                        // Setting visibleState before launching stops a repeated call from
                        // launching o0_2 twice.
                        visibleState.value = true
                        scope.launch(block = o0_2(host, context, it, visibleState, null, 3))
                    }
                }
            }
        }
    }
}
