// Stand-in: readable look-alikes of animation in package app.animation (Easings, AnimatedVisibilityScope,
// AnimationController = a Float Animatable).
package app.animation

import androidx.compose.animation.core.FastOutSlowInEasing

/** The standard easings. */
object Easings {
    @JvmField val standard: androidx.compose.animation.core.Easing = FastOutSlowInEasing
}

typealias AnimatedVisibilityScope = androidx.compose.animation.AnimatedVisibilityScope

/** animation-core's AnimationScope (an animate block's receiver) and AnimationVector1D under readable names. */
typealias AnimationRun = androidx.compose.animation.core.AnimationScope<*, *>
typealias FloatVector = androidx.compose.animation.core.AnimationVector1D

/** AnimatedVisibility's default enter transition (fadeIn + expandIn) under the name EnterEffects.standard. */
object EnterEffects {
    @JvmField val standard: k1.q0_2 = k1.q0_2(androidx.compose.animation.fadeIn() + androidx.compose.animation.expandIn())
}

/** AnimatedVisibility's default exit transition (shrinkOut + fadeOut) under the name ExitEffects.standard. */
object ExitEffects {
    @JvmField val standard: k1.r0_2 = k1.r0_2(androidx.compose.animation.shrinkOut() + androidx.compose.animation.fadeOut())
}

/** AnimatedVisibility(visible, modifier, enter, exit, label, content) in lowered form (k1.x_2.c) under the name Visibility.animated. */
object Visibility {
    @JvmStatic fun animated(
        visible: Boolean, modifier: androidx.compose.ui.Modifier?, enter: k1.q0_2?, exit: k1.r0_2?, label: String?, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, mask: Int,
    ) = k1.x_2.c(visible, modifier, enter, exit, label, content, composer, changed, mask)
}

typealias AnimationController = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
