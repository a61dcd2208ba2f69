package app.chat

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

/**
 * The size animation of a content transform's SizeTransform (AnimationSpecFunction kind 14 hands it in
 * with kind 2): from the initial to the target IntSize, a medium-low spring, as AnimatedContent's own.
 */
class ContentViewCallback(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(initial: Any?, target: Any?): Any? =
        spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntSize.VisibilityThreshold)
}
