/*
 * A suspend lambda over CameraViewState whose action depends on which constructor built it.
 * (state, value) sets state.active to value, while (value, state) clears the state only when value
 * is false.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class StateUpdateLambda private constructor(
    private val branch: Int,
    private val value: Boolean,
    private val state: CameraViewState,
) : suspend (CoroutineScope) -> Unit {

    constructor(state: CameraViewState, value: Boolean) : this(0, value, state)

    constructor(value: Boolean, state: CameraViewState) : this(1, value, state)

    override suspend fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> state.active.value = value
            else -> if (!value) {
                clearCameraViewState(state)
            }
        }
    }
}
