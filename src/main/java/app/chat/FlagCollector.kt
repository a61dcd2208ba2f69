/*
 * After a 110 ms delay, checks the enabled state once. If it is false, sets the shared boolean
 * flag and the loading state and passes the progress value, raised to at least 0.06, to target.e.
 * When enabled is true, it does nothing.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.internal.c_2

class FlagCollector(
    private val flagRef: Ref.BooleanRef,
    private val target: c_2,
    private val floatRef: Ref.FloatRef,
    private val enabledState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(110L)
        val pending = AppActions.pendingMap
        val isEnabled = enabledState.value
        if (!isEnabled) {
            flagRef.element = true
            loadingState.value = true
            // Floors the reported progress. For example, 0.02 becomes 0.06, while 0.5 is passed
            // through unchanged.
            val progress = max(floatRef.element, 0.06f)
            target.e(progress)
        }
    }
}
