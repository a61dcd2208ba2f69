// Stand-in: animation's animateColorAsState under the readable name package app.anim uses (lowered form: the colour
// packed in a Long, the state read as the boxed s3.w_2); hands on to k1.y0.a.
package app.anim

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object ColorAnimations {
    @JvmStatic fun animateColor(targetValue: Long, animationSpec: AnimationSpec<androidx.compose.ui.graphics.Color>?, label: String?, composer: Composer, changed: Int, mask: Int): State<s3.w_2> =
        k1.y0.a(targetValue, animationSpec, label, composer, changed, mask)
}
