// Stand-in: animation's AnimatedVisibilityKt under the minified name k1.x_2: AnimatedVisibility(visible, ..)
// with the enter/exit stand-ins; content is lowered code taking the AnimatedVisibilityScope.
package k1

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import x2.ComposeBridge

object x_2 {
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content). */
    @JvmStatic fun c(
        visible: Boolean, modifier: Modifier?, enter: q0_2?, exit: r0_2?, label: String?, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) {
        // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
        val body = t1.LoweredContent(content)
        ComposeBridge.call(composer, 0) {
            AnimatedVisibility(
                visible, modifier ?: Modifier,
                enter?.real ?: (fadeIn() + expandIn()), exit?.real ?: (shrinkOut() + fadeOut()),
                label ?: "AnimatedVisibility",
            ) { body(this, currentComposer, 0) }
        }
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content), the second compiled copy. */
    @JvmStatic fun d(
        visible: Boolean, modifier: Modifier?, enter: q0_2?, exit: r0_2?, label: String?, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) = c(visible, modifier, enter, exit, label, content, composer, changed, mask)
}
