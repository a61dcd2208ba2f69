// Stand-in: an R8-merged snapshot read under the minified name ab.k_2 (kind 10: animation's AnimatedEnterExit
// whether its transition's exit finished, current and target state both PostExit), the snapshotFlow block of
// app.bringintoview.ScopedTaskLambda kind 12.
package ab

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

class k_2(private val source: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val transition = source as Transition<*>
        return transition.currentState == EnterExitState.PostExit && transition.targetState == EnterExitState.PostExit
    }
}
