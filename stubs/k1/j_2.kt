// Stand-in: animation's AnimatedContentKt (AnimatedContent, SizeTransform, togetherWith) under the minified name
// k1.j_2. The transition spec block returns the ContentTransform stand-in k1.d0_2; content is lowered code.
package k1

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import x2.ComposeBridge

object j_2 {
    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content). */
    @JvmStatic fun a(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: Alignment?, label: String?,
        contentKey: Function1<*, *>?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val spec = transitionSpec as Function1<AnimatedContentTransitionScope<Any?>, Any?>?
        @Suppress("UNCHECKED_CAST")
        val key = contentKey as Function1<Any?, Any?>?
        // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
        val body = t1.LoweredContent(content)
        ComposeBridge.call(composer, 0) {
            AnimatedContent(
                targetState,
                modifier ?: Modifier,
                transitionSpec = {
                    when (val transform = spec?.invoke(this)) {
                        is d0_2 -> transform.real()
                        is ContentTransform -> transform
                        else -> defaultTransform()
                    }
                },
                contentAlignment = contentAlignment ?: Alignment.TopStart,
                label = label ?: "AnimatedContent",
                contentKey = { if (key == null) it else key(it) },
            ) { state -> body(this, state, androidx.compose.runtime.currentComposer, 0) }
        }
    }

    /** A static int that lowered transition specs read and never use (AnimationSpecFunction kind 14). */
    @JvmField val b: Int = 0

    /** SizeTransform(clip) with R8's default mask (bit 0: clip defaults to true). */
    @JvmStatic fun c(mask: Int, clip: Boolean): SizeTransform = SizeTransform(mask and 1 != 0 || clip)

    /** enter togetherWith exit. */
    @JvmStatic fun d(enter: q0_2, exit: r0_2): d0_2 = d0_2(enter, exit, 0f, SizeTransform())

    private fun defaultTransform() =
        (l0_2.c(null, 1).real togetherWith l0_2.d(null, 1).real)
}
