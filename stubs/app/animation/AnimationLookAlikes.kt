// Stand-in: readable look-alikes of animation in package app.animation (Easings, AnimatedVisibilityScope).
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
