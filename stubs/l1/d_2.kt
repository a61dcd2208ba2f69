// Stand-in: animation-core's AnimationSpecKt (tween, spring) and AnimatableKt (Animatable(Float)), which R8
// merged into the minified class l1.d_2. `mask` is R8's `$default` mask.
package l1

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.Easing

object d_2 {
    /** AnimationState(initialValue, initialVelocity) for a Float (the other values defaulted: mask 28). */
    @JvmStatic fun b(initialValue: Float, initialVelocity: Float, mask: Int): androidx.compose.animation.core.AnimationState<Float, androidx.compose.animation.core.AnimationVector1D> =
        androidx.compose.animation.core.AnimationState(initialValue, initialVelocity)

    /** Animatable(initialValue) for a Float. */
    @JvmStatic fun a(initialValue: Float): c_2 = c_2(Animatable(initialValue))

    /** spring(dampingRatio, stiffness, visibilityThreshold). */
    @JvmStatic fun k(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringSpec<Any?> = SpringSpec(
        if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )

    /** tween(durationMillis, delayMillis, easing). */
    @JvmStatic fun l(
        durationMillis: Int = AnimationConstants.DefaultDurationMillis, delayMillis: Int = 0, easing: Easing? = FastOutSlowInEasing, mask: Int = 0,
    ): r1_2 = r1_2(
        TweenSpec(
            if (mask and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
        ),
    )
}
