// Stand-in: animation's SplineBasedFloatDecayAnimationSpec holder under the minified name k1.b1_2: a(composer) is
// rememberSplineBasedDecay() from lowered code.
package k1

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composer
import x2.ComposeBridge

object b1_2 {
    @JvmStatic fun a(composer: Composer): DecayAnimationSpec<Float> {
        var spec: DecayAnimationSpec<Float>? = null
        ComposeBridge.call(composer, 0) { spec = rememberSplineBasedDecay() }
        return spec!!
    }
}
