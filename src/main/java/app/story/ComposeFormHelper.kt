package app.story

import androidx.compose.runtime.MutableState

/**
 * Helpers of the story camera and picker forms that Java lambdas call by this holder's name. Only the
 * members whose work the callers show are here.
 */
object ComposeFormHelper {
    /** StateSetter kind 1: writes the flag (false there) into the state. */
    @JvmStatic
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
