/*
 * Runs one of three timed UI-state sequences chosen by kind, and the three states mean different
 * things in each. Kind 0 sets a load-timeout message, kind 1 toggles flags after a short delay
 * around one frame, and any other kind holds a busy flag for at least a minimum time around an
 * action.
 */
package app.story

import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

class LoadingTimerLambda(
    val loadingState: app.state2.MutableState<Any?>,
    val valueState: app.state2.MutableState<Any?>,
    val messageState: app.state2.MutableState<Any?>,
    val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // Reports a failure only if nothing was loaded once the timeout has passed.
                if (loadingState.value == null) return
                delay(20_000L)
                if (!((valueState.value as Boolean)) && messageState.value == null) {
                    messageState.value = "Couldn't load story"
                }
            }

            1 -> {
                delay(230)
                loadingState.value = true
                valueState.value = false
                app.state2.FrameClocks.of(
                    coroutineContext,
                ).withFrame(app.ui.FrameCallbackLambda(4))
                loadingState.value = false
                messageState.value = false
            }

            else -> {
                loadingState.value = true
                try {
                    val startedAt = (valueState.value as Number).toLong()
                    val minDuration = 3L
                    // For example, starting at 1000 ms with the clock at 1001 gives a 2 ms delay.
                    // With the clock at 1005 the result is -2, which is clamped to 0, so there is
                    // no delay.
                    val remaining = (minDuration - (System.currentTimeMillis() - startedAt)).coerceAtLeast(0L)
                    if (remaining > 0) delay(remaining)
                    (messageState.value as () -> Unit).invoke()
                } finally {
                    // Resetting in finally ends loading even when the action throws or the
                    // coroutine is cancelled during the delay.
                    loadingState.value = false
                }
            }
        }
    }
}
