// Stand-in: core's WindowInsetsAnimationCompat.Impl30 bound getters under the name insets.BoundsHelper: a platform
// animation's lower and upper bounds as androidx Insets.
package insets

import android.view.WindowInsetsAnimation
import androidx.core.graphics.Insets

object BoundsHelper {
    @JvmStatic fun getLowerBound(bounds: WindowInsetsAnimation.Bounds): Insets = Insets.toCompatInsets(bounds.lowerBound)
    @JvmStatic fun getUpperBound(bounds: WindowInsetsAnimation.Bounds): Insets = Insets.toCompatInsets(bounds.upperBound)
}
