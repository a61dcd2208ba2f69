// Stand-in: animation's AnimatedEnterExit produceState collector under the minified name k1.u_2 (kind 0): each
// time the exit finishes the produced value is whether the content should be disposed (the shouldDisposeBlock in
// [block] asked with the transition's current and target state); otherwise false. app.bringintoview.ScopedTaskLambda
// kind 12 collects with it.
package k1

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

class u_2(
    private val scope: ProduceStateScope<Any?>,
    private val transition: Transition<*>,
    private val block: x2.c1_2<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        scope.value = if (value == true) (block.value as (Any?, Any?) -> Boolean)(transition.currentState, transition.targetState) else false
    }
}
