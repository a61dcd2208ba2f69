// Stand-in: grpc-java's load-balancer API (not served; the app's Firestore runs in process) under the names
// app.net.state.StateTracker (the channel's connectivity state and subchannel picker) uses: ConnectivityState is
// balancer.RecoveryPhase, SubchannelPicker is FlowCollector2 (pick), PickResult is StartCallContinuation (the
// picked transport, or none), CallOptions is Callback2 (failFast: the call's fail-fast flag).
package balancer

import transport.DeleteSavedFileContinuation
import transport.PickArgs

enum class RecoveryPhase { CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN }

fun interface FlowCollector2 {
    fun pick(args: PickArgs): StartCallContinuation
}

class StartCallContinuation(@JvmField val transport: DeleteSavedFileContinuation?)

class Callback2(@JvmField val failFast: Boolean?)
