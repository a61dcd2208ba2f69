// Stand-in: animation's scope types under minified names (Kotlin callers only): k1.y_2 is
// AnimatedVisibilityScope, k1.m_2 AnimatedContentScope, k1.s_2 AnimatedContentTransitionScope, k1.e0_2
// EnterExitState.
package k1

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope

typealias y_2 = AnimatedVisibilityScope
typealias m_2 = AnimatedContentScope
typealias s_2 = AnimatedContentTransitionScope<*>

/** EnterExitState (PreEnter, Visible, PostExit). */
typealias e0_2 = androidx.compose.animation.EnterExitState
