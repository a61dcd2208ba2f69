// Stand-in: lottie-compose's LottieAnimationSizeNode (internal: the node of LottieAnimationSizeElement, which sizes
// the animation to its width/height ratio) under the name app.imageloader.AspectRatioNode, built empty and given
// its size through aspectWidth/aspectHeight, as app.imageloader.AnimationSizeElement does. Measuring hands on to
// the real node it holds.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageloader

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import com.airbnb.lottie.compose.LottieAnimationSizeNode

class AspectRatioNode : Modifier.Node(), LayoutModifierNode {
    private val real = LottieAnimationSizeNode(0, 0)

    var aspectWidth: Int
        get() = real.width
        set(value) { real.width = value }

    var aspectHeight: Int
        get() = real.height
        set(value) { real.height = value }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        with(real) { measure(measurable, constraints) }
}
