// Stand-in: NavHost transition names in package transitions, the same as package animation's (see there); Transitions,
// VisibilityAnimations and ContentAnimations hand on to the k1 stand-ins (enter/exit transitions, AnimatedVisibility,
// AnimatedContent); `mask` is R8's `$default` mask.
package transitions

typealias BackStackEntryState = animation.BackStackEntryState
typealias BackStackEntryHolder = animation.BackStackEntryHolder
typealias AnimatedContentScope2 = animation.AnimatedContentScope2

object Transitions {
    /** fadeIn(animationSpec). */
    @JvmStatic fun fadeIn(spec: Any?, mask: Int): k1.q0_2 = k1.l0_2.c(spec, mask)

    /** fadeOut(animationSpec). */
    @JvmStatic fun fadeOut(spec: Any?, mask: Int): k1.r0_2 = k1.l0_2.d(spec, mask)

    /** slideInVertically(animationSpec, initialOffsetY). */
    @JvmStatic fun slideIn(initialOffsetY: Function1<*, *>, spec: Any?): k1.q0_2 = k1.l0_2.m(initialOffsetY, spec)

    /** slideOutVertically(animationSpec, targetOffsetY). */
    @JvmStatic fun slideOut(spec: Any?, targetOffsetY: Function1<*, *>): k1.r0_2 = k1.l0_2.o(spec, targetOffsetY)

    /** expandVertically(animationSpec, expandFrom) (bit 2 clip, bit 3 initialHeight defaulted). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun expand(spec: Any?, expandFrom: androidx.compose.ui.Alignment.Vertical, mask: Int): k1.q0_2 =
        k1.q0_2(androidx.compose.animation.expandVertically(spec as androidx.compose.animation.core.FiniteAnimationSpec<androidx.compose.ui.unit.IntSize>, expandFrom))

    /** shrinkVertically(animationSpec, shrinkTowards) (bit 2 clip, bit 3 targetHeight defaulted). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun shrink(spec: Any?, shrinkTowards: androidx.compose.ui.Alignment.Vertical, mask: Int): k1.r0_2 =
        k1.r0_2(androidx.compose.animation.shrinkVertically(spec as androidx.compose.animation.core.FiniteAnimationSpec<androidx.compose.ui.unit.IntSize>, shrinkTowards))
}

object VisibilityAnimations {
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content). */
    @JvmStatic fun animatedVisibility(
        visible: Boolean, modifier: androidx.compose.ui.Modifier?, enter: k1.q0_2?, exit: k1.r0_2?, label: String?, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, mask: Int,
    ) = k1.x_2.c(visible, modifier, enter, exit, label, content, composer, changed, mask)
}

object ContentAnimations {
    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content). */
    @JvmStatic fun animatedContent(
        targetState: Any?, modifier: androidx.compose.ui.Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: androidx.compose.ui.Alignment?,
        label: String?, contentKey: Function1<*, *>?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, mask: Int,
    ) = k1.j_2.a(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, changed, mask)
}
