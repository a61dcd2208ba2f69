package app.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Mode 0 waits, runs the callback and clears the flag; mode 1 sets the flag and runs the callback when step is positive.
class AutoHideEffect private constructor(
    private val mode: Int,
    private val step: Int,
    private val onDone: () -> Unit,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 1. A step of zero or below makes invoke do nothing, and the flag is left untouched.
     */
    constructor(step: Int, onDone: () -> Unit, loadingState: MutableState<Boolean>) : this(1, step, onDone, loadingState)

    /**
     * Mode 0. The step is fixed at 0 and not read in this mode.
     */
    constructor(onDone: () -> Unit, loadingState: MutableState<Boolean>) : this(0, 0, onDone, loadingState)

    override suspend fun invoke(scope: CoroutineScope) {
        if (this.mode == 0) {
            // onDone runs 220 ms after start, and the flag clears 540 ms after start.
            delay(220L)
            this.onDone()
            delay(320L)
            this.loadingState.value = false
            return
        }
        if (this.step > 0) {
            this.loadingState.value = true
            this.onDone()
        }
    }
}
