// Stand-in: readable look-alikes of animation-core in package app.internal (Animatable, AnimationSpecs, Easing,
// EasingCurve, EasingCurves, AnimationRunner, AnimationTarget, AnimationPresets, Preconditions). Each hands on to the real
// androidx.compose.animation.core API; `mask` arguments are R8's `$default` masks.
package app.internal

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateTo
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Animatable: the minified animatable l1.c_2 (lowered code makes them with l1.d_2.a and hands them on as this). */
typealias Animatable = l1.c_2

/** The Float AnimationSpec an animated scroll runs with (app.internal.AnimationTarget). */
typealias AnimationTarget = AnimationSpec<Float>

/** Animatable(initialValue) for a Float. */
fun Animatable(initialValue: Float): Animatable = l1.d_2.a(initialValue)

/** tween and spring specs, typed by the value they animate. */
object AnimationSpecs {
    /** tween(durationMillis, delayMillis, easing) with R8's default mask (bit 1 delay, bit 2 easing). */
    @JvmStatic @JvmOverloads
    fun <T> tween(
        durationMillis: Int = AnimationConstants.DefaultDurationMillis, delayMillis: Int = 0,
        easing: androidx.compose.animation.core.Easing? = FastOutSlowInEasing, mask: Int = 0,
    ): TweenSpec<T> = TweenSpec(
        if (mask and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
        if (mask and 2 != 0) 0 else delayMillis,
        if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )

    /** tween(durationMillis, delayMillis, easing) for a Float, with the default mask. */
    @JvmStatic fun timed(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, mask: Int): TweenSpec<Float> =
        tween(durationMillis, delayMillis, easing, mask)

    /** tween(durationMillis, delayMillis, easing). */
    @JvmStatic fun <T> tweenSpec(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing): TweenSpec<T> =
        TweenSpec(durationMillis, delayMillis, easing)

    /** spring(dampingRatio, stiffness, visibilityThreshold) with R8's default mask (bit 0, 1, 2). */
    @JvmStatic @JvmOverloads
    fun <T> spring(
        dampingRatio: Float = Spring.DampingRatioNoBouncy, stiffness: Float = Spring.StiffnessMedium,
        visibilityThreshold: T? = null, mask: Int = 0,
    ): SpringSpec<T> = SpringSpec(
        if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )

    /** spring(dampingRatio, stiffness). */
    @JvmStatic fun <T> springSpec(dampingRatio: Float, stiffness: Float): SpringSpec<T> = SpringSpec(dampingRatio, stiffness)

    /** spring(dampingRatio, stiffness) for a Float, where Kotlin callers keep it in a val before use. */
    @JvmStatic @JvmName("springOfFloat")
    fun spring(dampingRatio: Float, stiffness: Float): SpringSpec<Float> = SpringSpec(dampingRatio, stiffness)
}

/** An easing curve, the type of the look-alike easing fields; [standard] is FastOutSlowIn. */
interface EasingCurve : androidx.compose.animation.core.Easing {
    companion object {
        @JvmField val standard: EasingCurve = Easing.standard
    }
}

/** The standard easings as look-alike fields; also the type of its values. */
interface Easing : EasingCurve, l1.s_2 {
    companion object {
        @JvmField val standard: Easing = of(FastOutSlowInEasing)
        @JvmField val DEFAULT: Easing = of(FastOutSlowInEasing)
        @JvmField val fastOutSlowIn: Easing = of(FastOutSlowInEasing)
        @JvmField val a: Easing = of(FastOutSlowInEasing)
        @JvmField val linear: Easing = of(LinearEasing)

        private fun of(real: androidx.compose.animation.core.Easing): Easing = object : Easing {
            override fun transform(fraction: Float): Float = real.transform(fraction)
        }
    }
}

/** The fade easing. */
object EasingCurves {
    @JvmField val fadeEasing: Easing = Easing.standard
}

/** animate / AnimationState.animateTo from suspend code. */
object AnimationRunner {
    /** animate(initialValue, targetValue, initialVelocity, animationSpec, block). */
    suspend fun animate(
        initialValue: Float, targetValue: Float, initialVelocity: Float = 0f,
        animationSpec: AnimationSpec<Float> = androidx.compose.animation.core.spring(), block: (Float, Float) -> Unit,
    ) = androidx.compose.animation.core.animate(initialValue, targetValue, initialVelocity, animationSpec, block)

    /** animate(initialValue, targetValue, animationSpec, block) with R8's default mask (bit 2: initialVelocity). */
    suspend fun animate(initialValue: Float, targetValue: Float, animationSpec: AnimationSpec<Float>, block: Function2<*, *, *>, mask: Int) {
        @Suppress("UNCHECKED_CAST")
        val onFrame = block as Function2<Float, Float, Unit>
        androidx.compose.animation.core.animate(initialValue, targetValue, 0f, animationSpec) { v, velocity -> onFrame(v, velocity) }
    }

    /** animate(initialValue, targetValue, animationSpec, block) under the parameter names lowered Kotlin calls it with. */
    suspend fun animate(startValue: Float, endValue: Float, spec: AnimationSpec<Float>, consumer: Function2<*, *, *>) =
        animate(startValue, endValue, spec, consumer, 0)

    /** AnimationState.animateTo(targetValue, animationSpec, sequentialAnimation). */
    suspend fun animateTo(state: AnimationState<Float, AnimationVector1D>, targetValue: Float, animationSpec: AnimationSpec<Float>, sequentialAnimation: Boolean) =
        state.animateTo(targetValue, animationSpec, sequentialAnimation)
}

/** animateFloatAsState from lowered code. */
object AnimationPresets {
    /** animateFloatAsState(targetValue, animationSpec, label) with its changed and default ints, as a ReadableState (Java reads it so). */
    @JvmStatic fun animateFloat(targetValue: Float, animationSpec: AnimationSpec<*>?, label: String?, composer: Composer, changed: Int, mask: Int): x2.d3_2<Float> =
        x2.StateView(l1.e_2.b(targetValue, animationSpec, label, composer, changed, mask))
}

/** The runtime's precondition failures. */
object Preconditions {
    @JvmStatic fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

/** The value state of an infinite transition's animated Float (InfiniteTransition.animateFloat). */
typealias RangeState = State<Float>
