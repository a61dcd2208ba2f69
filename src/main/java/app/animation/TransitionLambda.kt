package app.animation

import app.navigation2.popEnterTransition
import app.navigation2.popExitTransition
import app.navigation2.pushEnterTransition
import app.navigation2.pushExitFadeTransition
import app.navigation2.pushExitTransition

/**
 * The channel pages' transitions in NavGraphSetup, by kind: 20 leaving the channel (the fading exit
 * MainContent gives the channel route), 21/25/29 coming back, 22/26 popped, 23/27 pushed, 24/28
 * covered.
 */
class TransitionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind) {
        20 -> pushExitFadeTransition()
        21, 25, 29 -> popEnterTransition()
        22, 26 -> popExitTransition()
        23, 27 -> pushEnterTransition()
        24, 28 -> pushExitTransition()
        else -> null
    }
}
