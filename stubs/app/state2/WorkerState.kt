// Stand-in: the Compose runtime's Recomposer.State (ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle,
// PendingWork) under the readable name app.state2.WorkerState; the same enum (Recomposer.join waits for the
// first state == ShutDown, the test SuspendActions' last kind makes).
package app.state2

typealias WorkerState = androidx.compose.runtime.Recomposer.State
