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
