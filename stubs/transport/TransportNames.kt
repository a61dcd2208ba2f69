// Stand-in: grpc-java's channel internals (not served) under the names app.net.state.StateTracker uses: the
// managed channel (AnimatedIconContent: its picker, shutdown flag, pending transport and executor), a client
// transport (DeleteSavedFileContinuation), the pick's arguments (PickArgs: the call options), a state listener
// (CandidateListener: callback run on its executor) and GrpcUtil's transport-from-pick-result (CallListener).
package transport

import balancer.Callback2
import balancer.FlowCollector2
import balancer.StartCallContinuation
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

open class DeleteSavedFileContinuation

class AnimatedIconContent(@JvmField val executor: Executor, @JvmField val pendingTransport: DeleteSavedFileContinuation) {
    @JvmField var picker: FlowCollector2? = null
    @JvmField val shutdown = AtomicBoolean()
}

class PickArgs(@JvmField val options: Callback2)

class CandidateListener(@JvmField val callback: Runnable, @JvmField val executor: Executor)

object CallListener {
    /** The transport [result] picked; null when it picked none (the caller then waits on the pending transport). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun transportFor(result: StartCallContinuation, allowFailFast: Boolean): DeleteSavedFileContinuation? = result.transport
}
