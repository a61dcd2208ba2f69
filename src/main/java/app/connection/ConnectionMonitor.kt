package app.connection

import kotlinx.coroutines.flow.StateFlow

/** The state of the connection a monitor watches; app.bringintoview.SwitchingLambda kind 7 asks for Idle. */
enum class ConnectionState {
    Idle,
}

/** A connection's monitor, read through its state (app.bringintoview.SwitchingLambda kind 7). */
interface ConnectionMonitor {
    val state: StateFlow<ConnectionState>
}
