// Stand-in: animation's names as NavHost's transition lambdas use them in package animation: BackStackEntryState
// is EnterTransition (k1.q0_2), BackStackEntryHolder ExitTransition (k1.r0_2); AnimatedContentScope2 is the
// AnimatedContentTransitionScope over back stack entries that the lambdas get (targetState()/initialState()
// read its states).
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

typealias BackStackEntryState = k1.q0_2
typealias BackStackEntryHolder = k1.r0_2

interface AnimatedContentScope2 : AnimatedContentTransitionScope<NavBackStackEntry> {
    /** The entry being navigated to. */
    fun targetState(): NavBackStackEntry = targetState

    /** The entry being navigated from. */
    fun initialState(): NavBackStackEntry = initialState

    companion object {
        /** The real transition scope as an AnimatedContentScope2. */
        @JvmStatic fun of(real: AnimatedContentTransitionScope<NavBackStackEntry>): AnimatedContentScope2 =
            real as? AnimatedContentScope2 ?: Scope(real)
    }

    private class Scope(val real: AnimatedContentTransitionScope<NavBackStackEntry>) :
        AnimatedContentScope2, AnimatedContentTransitionScope<NavBackStackEntry> by real {
        override fun equals(other: Any?) = other is Scope && other.real == real
        override fun hashCode() = real.hashCode()
    }
}

/** The scope AnimatedVisibility's content gets. */
typealias VisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
