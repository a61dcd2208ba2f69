// Stand-in: the state of foundation's UpdatableAnimationState (an animation of value toward zero, one step a frame;
// the library keeps these fields private) under the readable name app.coroutines.FrameAnimator, with the fields its
// frame step (app.ui2.ActionLambda2 kind 1) reads and writes. ScrollConsumer = foundation's ScrollScope.
package app.coroutines

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

class FrameAnimator(animationSpec: AnimationSpec<Float>) {
    val spec: VectorizedAnimationSpec<AnimationVector1D> = animationSpec.vectorize(Float.VectorConverter)
    /** Long.MIN_VALUE until the first frame. */
    var lastFrameNanos: Long = Long.MIN_VALUE
    var velocity: AnimationVector1D = ZERO
    var value: Float = 0f

    companion object {
        @JvmField val ZERO = AnimationVector1D(0f)
    }
}

typealias ScrollConsumer = androidx.compose.foundation.gestures.ScrollScope
