// Stand-in: Lottie's animatable values, merged by R8 into one class under the readable name db.AnimatableValue:
// kind 0 = AnimatableIntegerValue, 1 = AnimatableGradientColorValue, 2 = AnimatableColorValue,
// 3 = AnimatablePointValue (the kinds AppUtils' value parser builds). toReal() gives the real Lottie value.
package db

import android.graphics.PointF
import com.airbnb.lottie.model.animatable.AnimatableColorValue
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.model.content.GradientColor
import com.airbnb.lottie.value.Keyframe

class AnimatableValue(@JvmField val kind: Int, keyframes: List<Keyframe<*>>) : AnimatedValue {
    override val items: List<Keyframe<*>> = keyframes
    override val isStatic: Boolean get() = items.isEmpty() || (items.size == 1 && items[0].isStatic)

    @Suppress("UNCHECKED_CAST")
    fun toReal(): Any = when (kind) {
        0 -> AnimatableIntegerValue(items as List<Keyframe<Int>>)
        1 -> AnimatableGradientColorValue(items as List<Keyframe<GradientColor>>)
        2 -> AnimatableColorValue(items as List<Keyframe<Int>>)
        3 -> AnimatablePointValue(items as List<Keyframe<PointF>>)
        else -> throw IllegalStateException("unknown animatable value kind $kind")
    }
}
