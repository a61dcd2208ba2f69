package app.chat

import androidx.compose.runtime.MutableState

/**
 * A tap that flips the Boolean held by [state] (AnimatedListLambda's options, [kind] 13: the options' switch).
 * Another class than app.ui.ToggleAction, the toggle node's click.
 */
class ToggleAction(
    private val state: MutableState<Boolean>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
