// Stand-in: the story camera's kinds (1, 2, 3) of the R8 pool app/bringintoview/ScopedTaskLambda.kt, which is left out
// (its other kinds join foundation's bring-into-view, DataStore and gesture internals). DELETE this file when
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScopedTaskLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The compiled suspend lambda's form: the captures, a null continuation, the kind. */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, third, kind)

    override suspend fun invoke(scope: CoroutineScope) {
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
            else -> throw UnsupportedOperationException("ScopedTaskLambda kind $kind")
        }
    }
}
