// Stand-in: animation's SingleValueAnimationKt under the minified name k1.y0: a = animateColorAsState(targetValue,
// animationSpec, label) with the colour packed in a Long and the state read as s3.w_2 (R8's mask bit 2: the default
// spring). Hands on to the real animateColorAsState.
package k1

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

object y0 {
    @JvmStatic
    fun a(targetValue: Long, animationSpec: AnimationSpec<*>?, label: String?, composer: Composer, changed: Int, mask: Int): State<s3.w_2> {
        @Suppress("UNCHECKED_CAST")
        val spec = if (mask and 2 != 0 || animationSpec == null) spring() else animationSpec as AnimationSpec<Color>
        var state: State<Color>? = null
        ComposeBridge.call(composer, 0) {
            state = animateColorAsState(Color(targetValue.toULong()), spec, label = label ?: "ColorAnimation")
        }
        val real = state!!
        return object : State<s3.w_2> {
            override val value: s3.w_2 get() = s3.w_2(real.value.value.toLong())
        }
    }
}
