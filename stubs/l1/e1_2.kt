// Stand-in: animation-core's SuspendAnimationKt under the minified name l1.e1_2: animate(..) from lowered
// suspend code, which passes its continuation explicitly.
package l1

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object e1_2 {
    /**
     * animate(initialValue, targetValue, animationSpec, block) with R8's default mask (bit 2: initialVelocity,
     * which R8 dropped); returns COROUTINE_SUSPENDED or the result, as a suspend function's compiled form does.
     */
    @JvmStatic fun c(
        initialValue: Float, targetValue: Float, animationSpec: AnimationSpec<*>?, block: Function2<*, *, *>,
        continuation: Continuation<*>, mask: Int,
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val spec = if (mask and 8 != 0 || animationSpec == null) spring() else animationSpec as AnimationSpec<Float>
        @Suppress("UNCHECKED_CAST")
        val onFrame = block as Function2<Float, Float, Unit>
        val run: suspend () -> Unit = { animate(initialValue, targetValue, 0f, spec) { value, velocity -> onFrame(value, velocity) } }
        @Suppress("UNCHECKED_CAST")
        return run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    /** animate(initialValue = start, targetValue = end, animationSpec = spec, block = update), from Kotlin suspend code. */
    @JvmStatic suspend fun c(start: Float, end: Float, spec: AnimationSpec<*>, update: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val onFrame = update as Function2<Float, Float, Unit>
        @Suppress("UNCHECKED_CAST")
        animate(start, end, 0f, spec as AnimationSpec<Float>) { value, velocity -> onFrame(value, velocity) }
    }

    /** AnimationScope.updateState(state): the scope's value, velocity and times copied into the state. */
    @JvmStatic fun i(scope: androidx.compose.animation.core.AnimationScope<*, *>, state: androidx.compose.animation.core.AnimationState<*, *>) =
        AnimationInternals.updateState(scope, state)

    /** CoroutineContext.durationScale (the MotionDurationScale's factor, 1 without one). */
    @JvmStatic fun h(context: kotlin.coroutines.CoroutineContext): Float = AnimationInternals.durationScale(context)
}
