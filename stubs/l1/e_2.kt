// Stand-in: animation-core's AnimateAsStateKt under the minified name l1.e_2: animateFloatAsState.
package l1

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import x2.ComposeBridge

object e_2 {
    /** animateFloatAsState(targetValue, animationSpec, label) with R8's default mask (bit 1: the default spring). */
    @JvmStatic fun b(targetValue: Float, animationSpec: AnimationSpec<*>?, label: String?, composer: Composer, changed: Int, mask: Int): State<Float> {
        @Suppress("UNCHECKED_CAST")
        val spec = if (mask and 2 != 0 || animationSpec == null) spring() else animationSpec as AnimationSpec<Float>
        var state: State<Float>? = null
        ComposeBridge.call(composer, 0) {
            state = animateFloatAsState(targetValue, spec, label = if (mask and 8 != 0 || label == null) "FloatAnimation" else label)
        }
        return state!!
    }
}
