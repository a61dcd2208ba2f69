// Stand-in: foundation text's magnifier position animation (rememberAnimatedMagnifierPosition's collector, kind
// 0) under the minified name o2.l0_2, as app.bringintoview.ScopedTaskLambda kind 18 collects the target position
// with it: a move to another line animates (a spring on [scope]), any other move snaps.
package o2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class l0_2(private val kind: Int, private val animatable: Animatable<*, *>?, private val scope: CoroutineScope) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val position = animatable as Animatable<Any?, *>? ?: return
        val current = position.value as Offset
        val target = value as Offset
        if (current.isSpecified && target.isSpecified && current.y != target.y) {
            scope.launch { position.animateTo(target, spring<Any?>(visibilityThreshold = Offset(0.01f, 0.01f))) }
        } else {
            position.snapTo(target)
        }
    }
}
