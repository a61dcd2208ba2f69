// Stand-in: animation's EnterExitTransitionKt (fade, scale and slide transitions) under the minified name
// k1.l0_2. Specs arrive as any AnimationSpec (the tween stand-in animates any type), transform origins as the
// real TransformOrigin or its packed Long, offsets as Function1<Int, Int>; `mask` is R8's `$default` mask.
package k1

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset

object l0_2 {
    /** fadeIn(animationSpec). */
    @JvmStatic fun c(spec: Any?, mask: Int): q0_2 = q0_2(if (mask and 1 != 0 || spec == null) fadeIn() else fadeIn(spec<Float>(spec)!!))

    /** fadeOut(animationSpec). */
    @JvmStatic fun d(spec: Any?, mask: Int): r0_2 = r0_2(if (mask and 1 != 0 || spec == null) fadeOut() else fadeOut(spec<Float>(spec)!!))

    /** scaleIn(animationSpec, initialScale, transformOrigin). */
    @JvmStatic fun e(spec: Any?, initialScale: Float, origin: Any?): q0_2 =
        q0_2(scaleIn(spec(spec) ?: spring(stiffness = 400f), initialScale, origin(origin)))

    /** scaleOut(targetScale, transformOrigin, animationSpec). */
    @JvmStatic fun g(targetScale: Float, origin: Any?, spec: Any?): r0_2 =
        r0_2(scaleOut(spec(spec) ?: spring(stiffness = 400f), targetScale, origin(origin)))

    /** scaleOut(animationSpec, targetScale) with the default mask (bit 0 spec, bit 1 scale, bit 2 origin). */
    @JvmStatic fun h(spec: Any?, targetScale: Float, mask: Int): r0_2 = r0_2(
        scaleOut(
            if (mask and 1 != 0) spring(stiffness = 400f) else spec(spec) ?: spring(stiffness = 400f),
            if (mask and 2 != 0) 0f else targetScale,
        ),
    )

    /** slideInHorizontally(animationSpec, initialOffsetX). */
    @JvmStatic fun l(spec: Any?, initialOffsetX: Function1<*, *>): q0_2 =
        q0_2(slideInHorizontally(spec(spec) ?: spring(), offset(initialOffsetX)))

    /** slideInVertically(initialOffsetY, animationSpec). */
    @JvmStatic fun m(initialOffsetY: Function1<*, *>, spec: Any?): q0_2 =
        q0_2(slideInVertically(spec(spec) ?: spring(), offset(initialOffsetY)))

    /** slideOutHorizontally(animationSpec, targetOffsetX). */
    @JvmStatic fun n(spec: Any?, targetOffsetX: Function1<*, *>): r0_2 =
        r0_2(slideOutHorizontally(spec(spec) ?: spring(), offset(targetOffsetX)))

    /** slideOutVertically(animationSpec, targetOffsetY). */
    @JvmStatic fun o(spec: Any?, targetOffsetY: Function1<*, *>): r0_2 =
        r0_2(slideOutVertically(spec(spec) ?: spring(), offset(targetOffsetY)))

    /** fadeIn(animationSpec) for Kotlin callers that pass a bare tween(..), typed so its T is inferred. */
    @JvmStatic fun c(spec: FiniteAnimationSpec<Float>, mask: Int): q0_2 = c(spec as Any?, mask)

    /** fadeOut(animationSpec) for Kotlin callers that pass a bare tween(..). */
    @JvmStatic fun d(spec: FiniteAnimationSpec<Float>, mask: Int): r0_2 = d(spec as Any?, mask)

    /** slideInVertically(initialOffsetY, animationSpec) for Kotlin callers that pass a bare tween(..). */
    @JvmStatic fun m(initialOffsetY: Function1<*, *>, spec: FiniteAnimationSpec<IntOffset>): q0_2 = m(initialOffsetY, spec as Any?)

    /** slideOutVertically(animationSpec, targetOffsetY) for Kotlin callers that pass a bare tween(..). */
    @JvmStatic fun o(spec: FiniteAnimationSpec<IntOffset>, targetOffsetY: Function1<*, *>): r0_2 = o(spec as Any?, targetOffsetY)

    @Suppress("UNCHECKED_CAST")
    private fun <T> spec(spec: Any?): FiniteAnimationSpec<T>? = spec as FiniteAnimationSpec<T>?

    @Suppress("UNCHECKED_CAST")
    private fun offset(block: Function1<*, *>): (Int) -> Int = { (block as Function1<Int, Int>).invoke(it) }

    private fun origin(origin: Any?): TransformOrigin = when (origin) {
        is TransformOrigin -> origin
        is Long -> TransformOrigin(Float.fromBits((origin ushr 32).toInt()), Float.fromBits(origin.toInt()))
        else -> TransformOrigin.Center
    }
}
