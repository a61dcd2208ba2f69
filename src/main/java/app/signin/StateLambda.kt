package app.signin

import app.navigation2.pushEnterTransition

/**
 * The login route's enter transition in NavGraphSetup (kind 17): login comes in as every pushed
 * screen does. [state] is the shell's status, which that transition does not read.
 */
class StateLambda(@Suppress("unused") private val state: x2.c1_2<*>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind) {
        17 -> pushEnterTransition()
        else -> null
    }
}
