// Stand-in: animation-core's InfiniteTransition internals under their minified names, as R8-merged pools of the
// app (DeferredAction2 kind 3, SwitchLambda, DisposeAction) read and write them: l1.h0_2 = InfiniteTransition
// (a = its animations, a z2.b_2 vector; b = refreshChildNeeded; c = startTimeNanos; d = isRunning; a(changed,
// composer) = run, the frame loop that a pool case restarts),
// l1.e0_2 = InfiniteTransition.TransitionAnimationState (a = initialValue, b = targetValue, c = typeConverter,
// d = the value state, e = the running animation, f = isFinished, v = startOnTheNextFrame, w = the play-time
// offset, x = its transition), l1.f1_2 = TargetBasedAnimation (handing on to the real one; c = targetValue,
// f = getValueFromNanos, e = isFinishedFromNanos), l1.d0_2 = InfiniteRepeatableSpec. The library's own
// InfiniteTransition keeps these private, so the fields are plain holders.
package l1

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

typealias d0_2 = androidx.compose.animation.core.InfiniteRepeatableSpec<*>

class h0_2 {
    @JvmField val a: z2.b_2<e0_2<*, *>> = z2.b_2(arrayOfNulls(16))
    @JvmField val b: MutableState<Boolean> = mutableStateOf(false)
    @JvmField var c: Long = Long.MIN_VALUE
    @JvmField val d: MutableState<Boolean> = mutableStateOf(true)

    /**
     * run(): while the transition runs or a child asks for a refresh, each frame moves every animation to its play
     * time (the frame time less the offset it took on its first frame); once all have finished it stops running.
     */
    fun a(changed: Int, composer: androidx.compose.runtime.Composer) = x2.ComposeBridge.call(composer, changed) {
        if (d.value || b.value) {
            androidx.compose.runtime.LaunchedEffect(this) {
                while (true) {
                    androidx.compose.animation.core.withInfiniteAnimationFrameNanos { now ->
                        if (c == Long.MIN_VALUE) c = now
                        var allFinished = true
                        for (i in 0 until a.c) {
                            @Suppress("UNCHECKED_CAST")
                            val state = a.a[i] as e0_2<Any?, Any?>
                            if (state.v) { state.v = false; state.w = now }
                            val playTime = now - state.w
                            state.d.value = state.e.f(playTime)
                            state.f = state.e.e(playTime)
                            allFinished = allFinished && state.f
                        }
                        b.value = false
                        d.value = !allFinished
                    }
                }
            }
        }
    }
}

class e0_2<T, V>(
    @JvmField var a: T,
    @JvmField var b: T,
    @JvmField val c: Any?,
    @JvmField var x: h0_2,
    spec: Any?,
) {
    @JvmField val d: MutableState<T> = mutableStateOf(a)
    @JvmField var e: f1_2 = f1_2(spec, c, a, b, null)
    @JvmField var f: Boolean = false
    @JvmField var v: Boolean = true
    @JvmField var w: Long = 0L
}

class f1_2(spec: Any?, converter: Any?, initialValue: Any?, targetValue: Any?, initialVelocity: Any?) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val real: TargetBasedAnimation<Any?, AnimationVector> = TargetBasedAnimation(
        animationSpec = spec as AnimationSpec<Any?>,
        typeConverter = converter as TwoWayConverter<Any?, AnimationVector>,
        initialValue = initialValue,
        targetValue = targetValue,
        initialVelocityVector = initialVelocity as AnimationVector?,
    )

    /** targetValue. */
    val c: Any? get() = real.targetValue

    /** getValueFromNanos(playTimeNanos). */
    fun f(playTimeNanos: Long): Any? = real.getValueFromNanos(playTimeNanos)

    /** isFinishedFromNanos(playTimeNanos). */
    fun e(playTimeNanos: Long): Boolean = real.isFinishedFromNanos(playTimeNanos)
}
