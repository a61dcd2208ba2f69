package app.navigation2

import app.media.CallStateHolder
import app.signin.ChannelUiState
import kotlinx.coroutines.CoroutineScope

/**
 * Collects call status updates (kind 0) or call events (any other kind) for the whole
 * lifetime of the scope and hands them to an [IdleNavCollector].
 */
class SharedFlowCollectLambda(
    @JvmField val flowHolder: ChannelUiState,
    @JvmField val navController: m9.h0_2,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // collect returns only when the flow completes or the scope is cancelled, so invoke
            // stays suspended for as long as collection lasts.
            0 -> CallStateHolder.callStatusFlow.collect(IdleNavCollector(flowHolder, navController, 0))
            else -> CallStateHolder.callEventFlow.collect(IdleNavCollector(flowHolder, navController, 1))
        }
    }
}
