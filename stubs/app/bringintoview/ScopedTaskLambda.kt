// Stand-in: the story camera's kinds (1, 2, 3), the draggable node's drag and fling (22, 23) and the username save (29) of the R8 pool
// app/bringintoview/ScopedTaskLambda.kt, which is left out (its other kinds join foundation's bring-into-view and
// DataStore internals). DELETE this file when
// ScopedTaskLambda.kt comes in. Each kind does what the pool's own case does; any other kind throws.
@file:Suppress("UNCHECKED_CAST")

package app.bringintoview

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import app.coroutines.DragScopeAdapter
import app.coroutines.DraggableScrollNode
import app.coroutines.Orientation
import app.coroutines.ScrollScope
import app.coroutines.SwitchLambda
import app.coroutines.Velocity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import app.channel3.ChannelViewModel
import app.signin.saveUsername
import com.google.firebase.auth.FirebaseAuth

class ScopedTaskLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /** The compiled suspend lambda's form: the captures, a null continuation, the kind. */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, third, kind)

    constructor(second: Any?, third: Any?, kind: Int) : this(null, second, third, kind)

    override suspend fun invoke(input: Any?) {
        when (kind) {
            1 -> {
                // The opening animation; the camera permission is asked for once it ends, unless granted.
                (first as Animatable<Float, AnimationVector1D>).animateTo(1.0f, tween(320, easing = FastOutSlowInEasing))
                if (!((third as MutableState<Any?>).value as Boolean)) {
                    (second as ActivityResultLauncher<Any?>).launch("android.permission.CAMERA")
                }
            }
            2 -> {
                // The focus indicator: nothing before the first request; else fade in 110 ms, hold 850 ms,
                // fade out 180 ms, then clear the focus point.
                if ((second as IntState).intValue == 0) return
                val alpha = first as Animatable<Float, AnimationVector1D>
                alpha.snapTo(0.0f)
                alpha.animateTo(1.0f, tween(110))
                delay(850L)
                alpha.animateTo(0.0f, tween(180))
                (third as MutableState<Any?>).value = null
            }
            3 -> {
                (first as Animatable<Float, AnimationVector1D>).stop()
                (second as Animatable<Float, AnimationVector1D>).animateTo(1.0f, tween(260, easing = FastOutSlowInEasing))
                ((third as MutableState<Any?>).value as () -> Any?).invoke()
            }
            22 -> {
                // The node's drag: each delta of the drag moves the draggable state's drag scope.
                val lambda = SwitchLambda(1, input as DragScopeAdapter, third as DraggableScrollNode)
                (second as ScrollScope).invoke { lambda.invoke(it) }
            }
            23 -> {
                // The node's fling: the velocity (negated when reversed) along its orientation.
                val node = second as DraggableScrollNode
                val velocity = (third as Velocity) * (if (node.reverseDirection) -1.0f else 1.0f)
                val speed = if (node.orientation == Orientation.Vertical) velocity.y else velocity.x
                suspendCoroutineUninterceptedOrReturn<Any?> { node.onDragStopped.invoke(input, speed, it) }
            }
            29 -> {
                // The username_setup route's save (ComposableContent kind 1): the username is claimed, then the
                // signed-in user's profile reloads.
                val viewModel = first as ChannelViewModel
                saveUsername(viewModel, input as String)
                (second as FirebaseAuth).currentUser?.uid?.let(viewModel::loadUserProfile)
            }
            else -> throw UnsupportedOperationException("ScopedTaskLambda kind $kind")
        }
    }
}
