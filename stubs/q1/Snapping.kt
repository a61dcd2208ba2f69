// Stand-in: foundation's snapping names under minified names in q1: j_2 the TargetedFlingBehavior that
// snapFlingBehavior(snapLayoutInfoProvider, decayAnimationSpec, snapAnimationSpec) makes; d_2 the pager's
// SnapLayoutInfoProvider(pagerState, pagerSnapDistance, calculateFinalSnappingBound); q_2 SnapPosition, with
// p_2.c SnapPosition.Start.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package q1

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.pager.PagerSnapDistance

class j_2 private constructor(@JvmField val real: TargetedFlingBehavior) : TargetedFlingBehavior by real {
    constructor(snapLayoutInfoProvider: SnapLayoutInfoProvider, decayAnimationSpec: DecayAnimationSpec<*>, snapAnimationSpec: AnimationSpec<*>) :
        this(snapFlingBehavior(snapLayoutInfoProvider, decayAnimationSpec as DecayAnimationSpec<Float>, snapAnimationSpec as AnimationSpec<Float>))
}

@Suppress("FunctionName")
fun d_2(state: z1.x_2, calculateFinalSnappingBound: Function3<Float, Float, Float, Float>, pagerSnapDistance: PagerSnapDistance): SnapLayoutInfoProvider =
    androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider(state.real, pagerSnapDistance, calculateFinalSnappingBound)

typealias q_2 = SnapPosition

object p_2 {
    @JvmField val c: q_2 = SnapPosition.Start
}

/**
 * SnapFlingBehavior.kt's MinFlingVelocityDp (400 dp), under the minified holder q1.n_2 (a its Dp as Float); b = its
 * private animateWithTarget(scope, targetOffset, cancelOffset, animationState, animationSpec, onAnimationStep) in
 * the compiled form (the continuation last), handed on to foundation's own.
 */
object n_2 {
    @JvmField val a: Float = 400f

    @JvmStatic
    fun b(scope: Any, targetOffset: Float, cancelOffset: Float, animationState: Any, animationSpec: Any, onAnimationStep: Any, continuation: Any): Any? =
        app.reflect.LibraryPrivates.callStatic(
            "androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt", "access\$animateWithTarget",
            scope, targetOffset, cancelOffset, animationState, animationSpec, onAnimationStep, continuation,
        )
}

/**
 * Foundation's ApproachAnimation (internal there) under the minified name q1.b_2, in its compiled form:
 * p(scope, offset, velocity, onAnimationStep, continuation) = approachAnimation. q1.i_2 is that continuation;
 * q1.a_2 the AnimationResult it gives (internal to foundation: held as Any).
 */
interface b_2 {
    fun p(scope: androidx.compose.foundation.gestures.ScrollScope, initialOffset: Float?, initialVelocity: Float?, function: Function1<*, *>, continuation: i_2): Any?
}

typealias i_2 = kotlin.coroutines.Continuation<Any?>
typealias a_2 = Any
