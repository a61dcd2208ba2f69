/*
 * Draws animated-visibility content through VideoPickerFunctions.drawContent. It passes the fixed
 * scales, alpha and clip setting, the current content provider and visibility, and a remembered
 * setter bound to keyState.
 */
package app.story

import app.animation.AnimatedVisibilityScope
import app.state2.Composer
import app.state2.MutableState

class VisibilityAnimator(
    val startScale: Float,
    val endScale: Float,
    val alpha: Float,
    val keyState: MutableState<Any?>,
    val clipEnabled: Boolean,
    val contentProvider: MutableState<(Float) -> Unit>,
    val visibleState: MutableState<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        n: Int,
    ) {
        val value = contentProvider.value
        // the remembered setter is rebuilt only when keyState changes
        val keyChanged = composer.changed(keyState)
        var remembered = composer.rememberedValue()
        // Empty means nothing has been remembered yet, so the first composition also builds the
        // setter. Later compositions reuse the same function instance until keyState changes.
        if (keyChanged || remembered === Composer.Empty) {
            remembered = StateSetter(keyState, 11)
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val function = remembered as () -> Unit
        VideoPickerFunctions.drawContent(
            startScale,
            endScale,
            alpha,
            value,
            function,
            null,
            clipEnabled,
            visibleState.value,
            composer,
            0,
        )
    }
}
