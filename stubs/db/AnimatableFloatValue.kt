// Stand-in: Lottie's AnimatableFloatValue under the readable name db.AnimatableFloatValue (the int is the merged
// class's case id). toReal() gives the real Lottie value.
package db

import com.airbnb.lottie.value.Keyframe

class AnimatableFloatValue(keyframes: List<Keyframe<Float>>, @JvmField val kind: Int) : AnimatedValue {
    override val items: List<Keyframe<Float>> = keyframes
    override val isStatic: Boolean get() = items.isEmpty() || (items.size == 1 && items[0].isStatic)

    fun toReal(): com.airbnb.lottie.model.animatable.AnimatableFloatValue =
        com.airbnb.lottie.model.animatable.AnimatableFloatValue(items)
}
