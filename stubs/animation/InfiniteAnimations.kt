// Stand-in: animation-core's infinite transition under the readable names animation.InfiniteAnimations and
// animation.RepeatMode; each member hands on to the real rememberInfiniteTransition / animateFloat /
// infiniteRepeatable / tween (the int after the arguments is R8's default mask or $changed).
package animation

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import x2.ComposeBridge

typealias RepeatMode = androidx.compose.animation.core.RepeatMode

object InfiniteAnimations {
    @JvmStatic
    fun rememberInfiniteTransition(label: String, composer: Composer, changed: Int): InfiniteTransition {
        var transition: InfiniteTransition? = null
        ComposeBridge.call(composer, changed) { transition = androidx.compose.animation.core.rememberInfiniteTransition(label) }
        return transition!!
    }

    @JvmStatic
    fun animateFloat(
        transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>,
        label: String, composer: Composer, changed: Int, mask: Int,
    ): State<Float> {
        var state: State<Float>? = null
        ComposeBridge.call(composer, changed) { state = transition.animateFloat(initialValue, targetValue, spec, label) }
        return state!!
    }

    @JvmStatic
    fun infiniteRepeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode, mask: Int): InfiniteRepeatableSpec<Float> =
        androidx.compose.animation.core.infiniteRepeatable(animation, repeatMode)

    /**
     * The mask is ignored in this stub, so every argument is used as passed, whereas a Kotlin
     * default-argument call would replace those its mask bits mark with tween's defaults (300 ms,
     * no delay, FastOutSlowInEasing).
     */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing, mask: Int): TweenSpec<Float> =
        androidx.compose.animation.core.tween(durationMillis, delayMillis, easing)
}
