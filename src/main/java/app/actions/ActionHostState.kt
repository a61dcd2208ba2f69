package app.actions

import androidx.compose.runtime.mutableStateOf

/**
 * The host of a timed action (TimedFlowLambda's source): [shown] turns true once the host is on screen,
 * which is when the timed run may start.
 */
class ActionHostState {
    val shown = mutableStateOf(false)
}
