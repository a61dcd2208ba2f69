/*
 * Hand-written suspend lambda: create clones the captured values into a fresh instance, invoke
 * starts it with Unit, and invokeSuspend is a two-step state machine keyed on label. The captured
 * colours, alphas, bitmap, scale and state holders all pass untouched to the frame updater.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.chat

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Runs a 220 ms tween from 0 to 1 and hands every frame to the crop editor's InterpolatedStateUpdater.
// Its name carries a number: ClampedImageTransform is the crop editor's pan and zoom (ClampedImageTransform.java).
class ClampedImageTransform2(
    val startColor: r3.c_2,
    val endColor: r3.c_2,
    val durationMs: Long,
    val easing: ClampedImageTransform,
    val startAlpha: Float,
    val endAlpha: Float,
    val bitmap: Bitmap,
    val scale: Float,
    val targetState: x2.c1_2<Any?>,
    val alphaState: x2.c1_2<Any?>,
    val sizeState: x2.c1_2<Any?>,
    val animatable: x2.h1_2,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 once the animation call has been made.
     */
    var label = 0

    /**
     * A fresh instance per start keeps label from leaking between runs; the value argument is
     * ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClampedImageTransform2(
            startColor, endColor, durationMs, easing, startAlpha, endAlpha, bitmap, scale,
            targetState, alphaState, sizeState, animatable, completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ClampedImageTransform2)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after the animation suspended: any failure it produced is rethrown here,
            // otherwise Unit is returned.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val spec = l1.d_2.l(220, 0, l1.x_2.a, 2)
            val frameUpdate = InterpolatedStateUpdater(
                startColor, endColor, durationMs, easing, startAlpha, endAlpha, bitmap, scale,
                targetState, alphaState, sizeState, animatable, 1
            )
            // Set before the call so that a later resume enters the label-1 branch instead of
            // restarting the animation.
            label = 1
            // The sentinel means frames are still running and this continuation will be resumed
            // later.
            if (l1.e1_2.c(0.0f, 1.0f, spec, frameUpdate, this, 4) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
