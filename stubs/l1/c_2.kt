// Stand-in: animation-core's Animatable under the minified name l1.c_2; hands every call on to the real
// Animatable it holds. Generic as most Kotlin callers name it (c_2<Float, *>); V is unbounded because some name it c_2<Any?, Any?>.
package l1

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

class c_2<T, V>(@JvmField val real: Animatable<T, *>) {
    /** Animatable(initialValue, typeConverter, visibilityThreshold, label) with R8's default mask. */
    @Suppress("UNCHECKED_CAST")
    constructor(initialValue: Any?, typeConverter: TwoWayConverter<*, *>, visibilityThreshold: Any?, mask: Int) : this(
        Animatable(
            initialValue as T, typeConverter as TwoWayConverter<T, AnimationVector>,
            if (mask and 4 != 0) null else visibilityThreshold as T?,
        ),
    )

    /** value. */
    fun d(): T = real.value

    /** animateTo(targetValue, animationSpec). */
    suspend fun c(targetValue: T, animationSpec: AnimationSpec<*>) {
        @Suppress("UNCHECKED_CAST")
        real.animateTo(targetValue, animationSpec as AnimationSpec<T>)
    }

    /** snapTo(targetValue). */
    suspend fun e(targetValue: T) = real.snapTo(targetValue)

    override fun equals(other: Any?) = other is c_2<*, *> && other.real == real
    override fun hashCode() = real.hashCode()

    companion object {
        /** animateTo(targetValue, animationSpec, initialVelocity) with R8's default mask (bit 1 spec, bit 2 velocity). */
        @JvmStatic suspend fun c(animatable: c_2<*, *>, targetValue: Any?, animationSpec: AnimationSpec<*>?, initialVelocity: Any?, mask: Int) {
            @Suppress("UNCHECKED_CAST")
            val real = animatable.real as Animatable<Any?, *>
            val spec = if (mask and 2 != 0 || animationSpec == null) androidx.compose.animation.core.spring<Any?>() else animationSpec as AnimationSpec<Any?>
            if (mask and 4 != 0 || initialVelocity == null) real.animateTo(targetValue, spec) else real.animateTo(targetValue, spec, initialVelocity)
        }
    }
}
