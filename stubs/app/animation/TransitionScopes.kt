// Stand-in: NavHost transition names in package app.animation, the same as package animation's (see there), and
// EnterExitTransitions (slideInHorizontally).
package app.animation

typealias BackStackEntryState = animation.BackStackEntryState
typealias BackStackEntryHolder = animation.BackStackEntryHolder
typealias AnimatedContentScope2 = animation.AnimatedContentScope2
/** AnimatedVisibilityScope, as AnimatedChatContent's content lambda receives it. */
typealias VisibilityAnimationScope = androidx.compose.animation.AnimatedVisibilityScope

/** EnterExitTransitions.transition(spec, initialOffsetX) = slideInHorizontally (k1.l0_2.l), as NavRouteBuilder's entering routes take it. */
object EnterExitTransitions {
    @JvmStatic fun transition(spec: androidx.compose.animation.core.FiniteAnimationSpec<androidx.compose.ui.unit.IntOffset>, initialOffsetX: Function1<*, *>): k1.q0_2 =
        k1.l0_2.l(spec, initialOffsetX)
}
