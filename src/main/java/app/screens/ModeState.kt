package app.screens

/**
 * A view's mode (0, 1 or 2) and what follows a change of it: [onModeChange] gets the new mode.
 */
class ModeState(val mode: x2.i1_2, val onModeChange: (Int) -> Unit = {})

object ModeActions {
    /** Hands the state's current mode to its change callback. */
    fun onModeChanged(state: ModeState) {
        state.onModeChange(state.mode.g())
    }
}
