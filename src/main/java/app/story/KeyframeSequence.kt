/*
 * Maps an integer id to a fixed, hard-coded set of steps on one float animatable. run() goes
 * through the chosen steps in order as sequential suspend calls, so each step starts only after
 * the previous call returns. Some branches snap to a fixed start value first, while others animate
 * from whatever value the animatable already holds. For those, the result depends on earlier runs,
 * and case 7 also derives its target from the current value.
 */
package app.story

import bare.FloatAnimatable as Animatable
import app.internal.AnimationSpecs.spring
import app.internal.AnimationSpecs.tween
import app.internal.Easing
import app.chat.DelayAction
import app.state2.Dispatchers2
import kotlin.coroutines.coroutineContext

/**
 * Runs one of the preset animation sequences on [animatable], chosen by [sequenceId].
 */
internal class KeyframeSequence(
    private val sequenceId: Int,
    private val animatable: Animatable
) {
    /**
     * Ids 0 to 21 each have a branch, and several behave identically: 2 and 3, 15 and 16, 17 and
     * 19, and 4, 18 and 20.
     */
    suspend fun run() {
        when (sequenceId) {
            0 -> {
                animatable.animateTo(1f, tween(260, easing = Easing.standard))
            }
            1 -> {
                val stagger1 = DelayAction(22)
                // The delay action is scheduled on the dispatcher found from the current coroutine
                // context before the animation call; what scheduling does is decided by
                // Dispatchers2.
                Dispatchers2.forContext(coroutineContext).schedule(stagger1)
                animatable.animateTo(1f, tween(285, easing = Easing.standard))
            }
            2 -> {
                // No spec is passed here or in case 3, so the animatable's own default applies.
                animatable.animateTo(0f)
            }
            3 -> {
                animatable.animateTo(0f)
            }
            4 -> {
                animatable.animateTo(1f, tween(280, easing = Easing.standard))
            }
            5 -> {
                animatable.snapTo(0f)
                animatable.animateTo(1f, tween(220, easing = Easing.standard))
            }
            6 -> {
                // Dips to 0.82, then returns to 1 from wherever the first step ended.
                animatable.animateTo(0.82f, tween(90, easing = Easing.standard))
                animatable.animateTo(1f, tween(190, easing = Easing.standard))
            }
            7 -> {
                // The target is relative, so from 90 this goes to 270, and a second run goes to
                // 450; the value keeps growing across runs.
                val to = animatable.value + 180f
                animatable.animateTo(to, tween(360, easing = Easing.standard))
            }
            8 -> {
                // Snapping first makes the -13, 5, 0 path the same whatever value the animatable
                // held.
                animatable.snapTo(0f)
                animatable.animateTo(-13f, tween(105, easing = Easing.standard))
                animatable.animateTo(5f, tween(185, easing = Easing.standard))
                animatable.animateTo(0f, spring(0.56f, 440f))
            }
            9 -> {
                // Starts just above 1, dips to 0.998, then settles at 1 with a spring.
                animatable.snapTo(1.015f)
                animatable.animateTo(0.998f, tween(80, easing = Easing.standard))
                animatable.animateTo(1f, spring(0.74f, 500f))
            }
            10 -> {
                animatable.snapTo(0.99f)
                animatable.animateTo(1.006f, tween(80, easing = Easing.standard))
                animatable.animateTo(1f, spring(0.76f, 510f))
            }
            11 -> {
                // Ends at 1.04 rather than 1, so the value stays raised after the sequence.
                animatable.animateTo(1.16f, spring(0.46f, 520f))
                animatable.animateTo(1.04f, spring(0.72f, 360f))
            }
            12 -> {
                // Ends at -2, not 0, so the offset remains afterwards.
                animatable.animateTo(-5f, tween(140, easing = Easing.standard))
                animatable.animateTo(-2f, spring(0.72f, 360f))
            }
            13 -> {
                animatable.animateTo(0f, spring(0.42f, 420f))
            }
            14 -> {
                animatable.animateTo(1f, tween(120))
            }
            15 -> {
                animatable.animateTo(0f, tween(120))
            }
            16 -> {
                animatable.animateTo(0f, tween(120))
            }
            17 -> {
                animatable.snapTo(0f)
                animatable.animateTo(1f, tween(280, easing = Easing.standard))
            }
            18 -> {
                animatable.animateTo(1f, tween(280, easing = Easing.standard))
            }
            19 -> {
                animatable.snapTo(0f)
                animatable.animateTo(1f, tween(280, easing = Easing.standard))
            }
            20 -> {
                animatable.animateTo(1f, tween(280, easing = Easing.standard))
            }
            21 -> {
                animatable.snapTo(0f)
                animatable.animateTo(1f, tween(285, easing = Easing.standard))
            }
            else -> {
                // Reached for any id outside 0 to 21, including negatives.
                animatable.snapTo(0f)
                animatable.animateTo(1f, tween(260, easing = Easing.standard))
            }
        }
    }
}
