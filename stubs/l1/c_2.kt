// Stand-in: animation-core's Animatable under the minified name l1.c_2; hands every call on to the real
// Animatable it holds. Not generic, as most Kotlin callers name it (they cast d() to the value type). It is also
// app.internal.Animatable, with the readable value/snapTo/animateTo its callers use; animation.Animatable, the name
// Java callers type it by, is one.
package l1

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.spring

open class c_2(real: Animatable<*, *>) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val real: Animatable<Any?, AnimationVector> = real as Animatable<Any?, AnimationVector>

    /** Animatable(initialValue, typeConverter, visibilityThreshold, label) with R8's default mask (bit 2 threshold). */
    @Suppress("UNCHECKED_CAST")
    constructor(initialValue: Any?, typeConverter: TwoWayConverter<*, *>, visibilityThreshold: Any?, mask: Int) : this(
        Animatable(initialValue, typeConverter as TwoWayConverter<Any?, AnimationVector>, if (mask and 4 != 0) null else visibilityThreshold),
    )

    /** value. */
    fun d(): Any? = real.value

    /** internalState, the AnimationState the running animation updates. */
    @Suppress("UNCHECKED_CAST")
    val c: androidx.compose.animation.core.AnimationState<Any?, *>
        get() = AnimationInternals.internalState(real) as androidx.compose.animation.core.AnimationState<Any?, *>

    /** animateTo(targetValue, animationSpec). */
    suspend fun c(targetValue: Any?, animationSpec: AnimationSpec<*>) {
        @Suppress("UNCHECKED_CAST")
        real.animateTo(targetValue, animationSpec as AnimationSpec<Any?>)
    }

    /** snapTo(targetValue). */
    suspend fun e(targetValue: Any?) = real.snapTo(targetValue)

    /** value, under its readable name (app.internal.Animatable callers). */
    val value: Any? get() = real.value

    /** value, called as a function (app.ui.PinLockGraphicsLayer). */
    fun value(): Any? = real.value

    /** value, as animation.AnimatedValue callers read it (story/ProgressDrawBehind). */
    fun currentValue(): Any? = real.value

    /** snapTo(targetValue), under its readable name. */
    suspend fun snapTo(targetValue: Float) = real.snapTo(targetValue)

    /** animateTo(targetValue, animationSpec), under its readable name, for a Float animatable. */
    suspend fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float> = spring()) {
        @Suppress("UNCHECKED_CAST")
        real.animateTo(targetValue, animationSpec as AnimationSpec<Any?>)
    }

    /** animateTo(targetValue, animationSpec, block): [block] runs on this animatable on every frame. */
    suspend fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float>, block: (c_2) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        real.animateTo(targetValue, animationSpec as AnimationSpec<Any?>) { block(this@c_2) }
    }

    override fun equals(other: Any?) = other is c_2 && other.real == real
    override fun hashCode() = real.hashCode()

    companion object {
        /** clampToBounds(value): the value held between the Animatable's bounds. */
        @JvmStatic fun a(animatable: c_2, value: Any?): Any? = AnimationInternals.clampToBounds(animatable.real, value)

        /** animateTo(targetValue, animationSpec, initialVelocity) with R8's default mask (bit 1 spec, bit 2 velocity). */
        @JvmStatic suspend fun c(animatable: c_2, targetValue: Any?, animationSpec: AnimationSpec<*>?, initialVelocity: Any?, mask: Int) {
            val real = animatable.real
            @Suppress("UNCHECKED_CAST")
            val spec = if (mask and 2 != 0 || animationSpec == null) spring() else animationSpec as AnimationSpec<Any?>
            if (mask and 4 != 0 || initialVelocity == null) real.animateTo(targetValue, spec) else real.animateTo(targetValue, spec, initialVelocity)
        }
    }
}
