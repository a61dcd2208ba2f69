/*
 * Runs one of three small state updates chosen by mode when launched as a coroutine. Mode 0 clears
 * the target state to null and mode 1 sets it to an empty string, both only when enabled is false.
 * Any other mode refreshes the target ConnectionMonitor, but only when enabled is true.
 */
package app.chat

import app.monitor.ConnectionMonitor
import app.monitor.refresh
import app.state2.MutableState
import kotlinx.coroutines.CoroutineScope

class StateResetLambda(
    private val mode: Int,
    private val target: Any?,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> if (!enabled) {
                val state = target as MutableState<Any?>
                val colorSchemes = channelColorSchemes
                state.value = null
            }
            1 -> if (!enabled) {
                val state = target as MutableState<Any?>
                val pending = AppActions.pendingActions
                state.value = ""
            }
            else -> if (enabled) {
                ConnectionMonitor.refresh(target as ConnectionMonitor)
            }
        }
    }
}
