/*
 * Maps an integer kind to a one-argument function used while building navigation routes. Most
 * kinds return an enter or exit transition, or a fixed object, regardless of the argument. Kinds 5
 * and 14 configure a NavArgumentBuilder, and kind 28 and any unknown kind negate an Int. Kinds 24
 * and 25 choose by whether the other side of the animation is a channel route.
 */
package app.navigation2

import app.animation.AnimatedContentScope2
import app.animation.BackStackEntryHolder
import app.animation.BackStackEntryState
import app.animation.EnterExitTransitions
import app.backstack.BackStackEntry
import app.backstack.NavArgumentBuilder
import app.backstack.builder
import app.internal.AnimationSpecs
import app.internal.Easing
import m9.o0_2
import m9.f

class NavRouteBuilder(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> BackStackEntryHolder
        // Kinds 1 and 6 build the same 105 ms tween transition, and kind 27 uses 180 ms with
        // standard easing.
        1 -> EnterExitTransitions.transition(AnimationSpecs.tween(105), NavOptionsLambda(9))
        2 -> BackStackEntryHolder
        3 -> BackStackEntryState
        4 -> pushExitFadeTransition()
        // Kind 5 marks the argument nullable with a default present. Kind 14 sets the same type as
        // non-nullable and leaves the default flag alone.
        5 -> { val i = p1 as NavArgumentBuilder; i.builder.type = o0_2.f; i.builder.isNullable = true; i.builder.defaultValuePresent = true; Unit }
        6 -> EnterExitTransitions.transition(AnimationSpecs.tween(105), NavOptionsLambda(9))
        7 -> BackStackEntryHolder
        8 -> BackStackEntryState
        9 -> pushExitFadeTransition()
        10 -> BackStackEntryState
        11 -> BackStackEntryHolder
        12 -> BackStackEntryState
        13 -> BackStackEntryHolder
        14 -> { val i = p1 as NavArgumentBuilder; i.builder.type = o0_2.f; i.builder.isNullable = false; Unit }
        15 -> pushEnterTransition()
        16 -> pushExitTransition()
        17 -> popEnterTransition()
        18 -> popExitTransition()
        19 -> pushEnterTransition()
        20 -> pushExitTransition()
        21 -> popEnterTransition()
        22 -> popExitTransition()
        23 -> pushEnterTransition()
        // When the exit target is a channel route, BackStackEntryHolder is returned instead of the
        // push exit transition.
        24 -> { val s = p1 as AnimatedContentScope2; if (isChannelRoute((s.targetState as BackStackEntry).destination.route)) BackStackEntryHolder else pushExitTransition() }
        // When the entry being left is a channel route, BackStackEntryState replaces the pop enter
        // transition.
        25 -> { val s = p1 as AnimatedContentScope2; if (isChannelRoute((s.initialState as BackStackEntry).destination.route)) BackStackEntryState else popEnterTransition() }
        26 -> popExitTransition()
        27 -> EnterExitTransitions.transition(AnimationSpecs.tween(180, easing = Easing.standard), NavOptionsLambda(9))
        // A non-Int argument throws ClassCastException; for example, 300 becomes -300.
        28 -> -(p1 as Int)
        else -> -(p1 as Int)
    }
}
