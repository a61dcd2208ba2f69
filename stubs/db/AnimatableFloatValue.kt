// Stand-in: Lottie's AnimatableFloatValue under the readable name db.AnimatableFloatValue (the int is the merged
// class's case id). toReal() gives the real Lottie value.
package db

import com.airbnb.lottie.value.Keyframe

class AnimatableFloatValue(keyframes: List<Keyframe<*>>, @JvmField val kind: Int) : AnimatedValue {
    @Suppress("UNCHECKED_CAST")
    override val items: List<Keyframe<Float>> = keyframes as List<Keyframe<Float>>
    override val isStatic: Boolean get() = items.isEmpty() || (items.size == 1 && items[0].isStatic)

    fun toReal(): com.airbnb.lottie.model.animatable.AnimatableFloatValue =
        com.airbnb.lottie.model.animatable.AnimatableFloatValue(items)
}
