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

    /** Whether the selection ([selected]) is exactly [views]: every one of them and nothing else. */
    @JvmStatic
    fun matchesSelection(views: List<*>, selected: Set<*>): Boolean = selected.size == views.toSet().size && selected.containsAll(views)
}
