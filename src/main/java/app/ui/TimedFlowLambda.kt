package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import app.actions.ActionHostState
import app.chat.DelayAction
import app.host.HostFlagReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Resets [animator] to zero and, when a [timeout] is given, waits until [source]
 * reports true, lets two frames pass, runs the animator to one over two seconds and
 * then hands the timeout to the callback held in [onTick].
 */
class TimedFlowLambda constructor(
    val animator: Animatable<Float, AnimationVector1D>,
    val timeout: Long?,
    val source: ActionHostState,
    val visible: MutableState<Boolean>,
    val onTick: MutableState<(Long) -> Unit>
) : suspend (CoroutineScope) -> Unit {
    var time: Long = 0L

    /**
     * The snap happens even without a timeout, so the animator always reads 0 afterwards.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // always start animation from zero
        animator.snapTo(0f)
        // without a timeout nothing else runs
        val timeout = timeout ?: return
        time = timeout
        // wait until the host state reports true
        val visibilityFlow = snapshotFlow(HostFlagReader(source, 1))
        // This suspends until a true value arrives. Cancelling here skips the animation and the
        // callback.
        visibilityFlow.first(BooleanIdentityLambda(0))
        // let two frames pass
        withFrameNanos(DelayAction(3))
        withFrameNanos(DelayAction(4))
        // shared with the per-frame callback of the animation
        val transitionOnce = Ref.BooleanRef()
        val animSpec = tween<Float>(durationMillis = 2000, easing = LinearEasing)
        // animateTo suspends until the 2000 ms run ends. If another animation interrupts it, it
        // throws and the callback below is not reached.
        animator.animateTo(1f, animSpec, block = LoaderCompletionHandler(transitionOnce, timeout, visible))
        // The callback is read from the state only now, so the most recently stored one receives
        // the timeout.
        onTick.value.invoke(timeout)
    }
}
