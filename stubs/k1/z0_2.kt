// Stand-in: animation's SizeTransformImpl under the minified name k1.z0_2: SizeTransform(clip, sizeAnimationSpec),
// handing every call on to the real one. The spec block takes the initial and target IntSize.
package k1

import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

class z0_2(clip: Boolean, sizeAnimationSpec: Function2<*, *, *>) : SizeTransform by SizeTransform(
    clip,
    @Suppress("UNCHECKED_CAST") { from: IntSize, to: IntSize ->
        (sizeAnimationSpec as Function2<IntSize, IntSize, FiniteAnimationSpec<IntSize>>).invoke(from, to)
    },
)
