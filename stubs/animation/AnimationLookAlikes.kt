// Stand-in: readable look-alikes of animation-core in package animation (Easings, Specs, FloatAnimations);
// each hands on to the real animation-core API or to the l1 stand-ins.
package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** The standard easings. */
object Easings {
    @JvmField val standard: androidx.compose.animation.core.Easing = FastOutSlowInEasing
    @JvmField val LINEAR: androidx.compose.animation.core.Easing = LinearEasing
}

/** tween specs. */
object Specs {
    /** tween(durationMillis, delayMillis, easing) with R8's default mask. */
    @JvmStatic fun <T> tween(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, mask: Int) =
        app.internal.AnimationSpecs.tween<T>(durationMillis, delayMillis, easing, mask)
}

/** animateFloatAsState from lowered code. */
object FloatAnimations {
    /** animateFloatAsState(targetValue, animationSpec, label) with its changed and default ints. */
    @JvmStatic fun animateFloat(targetValue: Float, animationSpec: AnimationSpec<*>?, label: String?, composer: Composer, changed: Int, mask: Int): State<Float> =
        l1.e_2.b(targetValue, animationSpec, label, composer, changed, mask)
}

/** Animatable of a Float, under the name animation.AnimatedFloat: the l1.c_2 stand-in. */
typealias AnimatedFloat = l1.c_2

/** AnimatedValue: animation-core's Animatable (the minified l1.c_2), whose currentValue() is its value. */
typealias AnimatedValue = l1.c_2

/** animation-core's Animatable as Java callers type it (app.chat.WallpaperSettingsContent): an l1.c_2 over the real one. */
class Animatable(real: androidx.compose.animation.core.Animatable<*, *>) : l1.c_2(real)

/** tween under the name AnimationSpecs (app.internal's), of any value type: its callers hand it to the Dp and transition stand-ins. */
object AnimationSpecs {
    @JvmStatic fun tween(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, mask: Int): androidx.compose.animation.core.TweenSpec<Any?> =
        app.internal.AnimationSpecs.tween(durationMillis, delayMillis, easing, mask)
}

/** animateDpAsState from lowered code; the state's value is the boxed Dp (unit.DpValue). */
object DpAnimations {
    /** animateDpAsState(targetValue, animationSpec, label, finishedListener) with its changed and default ints. */
    @JvmStatic fun animate(targetValue: Float, animationSpec: Any?, label: String?, composer: Composer, changed: Int, mask: Int): State<i5.f_2> {
        @Suppress("UNCHECKED_CAST")
        val spec = if (mask and 2 != 0 || animationSpec == null) androidx.compose.animation.core.spring() else animationSpec as AnimationSpec<androidx.compose.ui.unit.Dp>
        var state: State<androidx.compose.ui.unit.Dp>? = null
        x2.ComposeBridge.call(composer, 0) {
            state = androidx.compose.animation.core.animateDpAsState(androidx.compose.ui.unit.Dp(targetValue), spec, label = label ?: "DpAnimation")
        }
        val real = state!!
        return object : State<i5.f_2> {
            override val value: i5.f_2 get() = i5.f_2(real.value.value)
        }
    }
}
