// Stand-in: readable look-alikes of animation in package k1, for Java callers: BackStackEntryState is an
// EnterTransition (a k1.q0_2), EnterExitTransitions.slideIn/slideOut are slideInVertically/slideOutVertically
// (k1.l0_2.m/o), NavHostContent.animatedVisibility is AnimatedVisibility (k1.x_2.c).
package k1

import androidx.compose.animation.EnterTransition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** An EnterTransition as Java callers type it. */
class BackStackEntryState(real: EnterTransition) : q0_2(real)

object EnterExitTransitions {
    /** slideInVertically(animationSpec, initialOffsetY). */
    @JvmStatic fun slideIn(initialOffsetY: Function1<*, *>, spec: Any?): BackStackEntryState = BackStackEntryState(l0_2.m(initialOffsetY, spec).real)

    /** slideOutVertically(animationSpec, targetOffsetY). */
    @JvmStatic fun slideOut(spec: Any?, targetOffsetY: Function1<*, *>): r0_2 = l0_2.o(spec, targetOffsetY)
}

object NavHostContent {
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content) in lowered form. */
    @JvmStatic fun animatedVisibility(
        visible: Boolean, modifier: Modifier?, enter: q0_2?, exit: r0_2?, label: String?, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) = x_2.c(visible, modifier, enter, exit, label, content, composer, changed, mask)
}
