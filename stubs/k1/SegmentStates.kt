// Stand-in: the minified reads of Transition.Segment on animation's AnimatedContentTransitionScope
// (k1.s_2): a() = initialState, c() = targetState (lowered transition specs compare target with
// initial this way). Kotlin callers import them (import k1.a / import k1.c).
package k1

import androidx.compose.animation.AnimatedContentTransitionScope

fun AnimatedContentTransitionScope<*>.a(): Any? = initialState

fun AnimatedContentTransitionScope<*>.c(): Any? = targetState
