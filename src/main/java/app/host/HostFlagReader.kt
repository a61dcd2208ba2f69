package app.host

import app.actions.ActionHostState

/** Reads [host]'s shown flag, for snapshotFlow (TimedFlowLambda kind 1); [kind] tells the call sites apart. */
class HostFlagReader(private val host: ActionHostState, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = host.shown.value
}
