/*
 * A one-shot action: the first call sets sentState to true and launches AnimateThenRunCoroutine on
 * scope. Later calls return at once while sentState stays true.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state2.MutableState
import app.internal.Animatable

class LaunchOnce(
    val scope: CoroutineScope,
    val sentState: MutableState<Boolean>,
    val repository: Animatable,
    val onDone: () -> Unit,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (sentState.value) return
        sentState.value = true
        // mode 1 maps to 5, 2 to 6 and 3 to 4. Mode 0 keeps 0, and any other mode gives 7.
        val operation = when (mode) {
            0 -> 0
            1 -> 5
            2 -> 6
            3 -> 4
            else -> 7
        }
        scope.launch(block = AnimateThenRunCoroutine(repository, onDone, null, operation))
    }
}
