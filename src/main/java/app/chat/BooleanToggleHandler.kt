/*
 * Turns a boolean callback into a one-shot trigger. While flag is true, later calls do nothing.
 * The first call seeds the two animation values when enabled is true, sets both flags, and starts
 * a PulseAnimation over first and second with action.
 */
package app.chat

import app.internal.Animatable
import androidx.compose.runtime.MutableFloatState as FloatState
import androidx.compose.runtime.MutableState
import app.navigation2.PulseAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BooleanToggleHandler(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val flag: MutableState<Boolean>,
    private val primaryAnim: FloatState,
    private val secondaryAnim: FloatState,
    private val pendingFlag: MutableState<Boolean>,
    private val first: Animatable,
    private val second: Animatable,
    private val action: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Only code elsewhere that clears flag can allow another run.
        if (flag.value) return
        if (enabled) {
            primaryAnim.floatValue = 1f
            secondaryAnim.floatValue = 0.5f
        }
        pendingFlag.value = true
        flag.value = true
        // Launched without waiting, so invoke returns at once.
        scope.launch { PulseAnimation(first, second, action).run() }
    }
}
