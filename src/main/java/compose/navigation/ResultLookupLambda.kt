/*
 * Picks a transition value for an animated content scope by walking up a destination's hierarchy.
 * Kind 0 starts from the target entry and yields a BackStackEntryState. Any other kind starts from
 * the initial entry and yields a BackStackEntryHolder. The flag in flags.selected chooses between
 * the selected and default resolvers on each PeerConnectionEntry. The first non-null result wins;
 * if every level returns null, the matching resolver given to the constructor is called.
 */
package compose.navigation

import animation.BackStackEntryHolder
import animation.BackStackEntryState
import animation.AnimatedContentScope2
import navigation.BackStackEntry
import navigation.NavDestinationUtils

/**
 * Resolves a value from the first destination in the hierarchy that provides one,
 * falling back to the given resolver.
 */
class ResultLookupLambda(
    val flags: DebugFlags,
    val selectedResolver: Function1<AnimatedContentScope2, Any?>,
    val defaultResolver: Function1<AnimatedContentScope2, Any?>,
    val kind: Int,
) : Function1<AnimatedContentScope2, Any?> {
    override fun invoke(scope: AnimatedContentScope2): Any? {
        // The entry must be a BackStackEntry whose destination is a PeerConnectionEntry, or the
        // cast on the next line throws.
        val entry = if (kind == 0) scope.targetState() else scope.initialState()
        val target = (entry as BackStackEntry).destination as PeerConnectionEntry
        val forAdditions = flags.selected.value as Boolean
        return when (kind) {
            0 ->
                if (forAdditions) {
                    // For example, if the destination's own resolver returns null and its parent's
                    // returns a state, the parent's state is used and selectedResolver is never
                    // called.
                    NavDestinationUtils.hierarchy(target)
                        .firstNotNullOfOrNull { (it as? PeerConnectionEntry)?.selectedStateResolver?.invoke(scope) as BackStackEntryState? }
                        ?: selectedResolver.invoke(scope) as BackStackEntryState?
                } else {
                    NavDestinationUtils.hierarchy(target)
                        .firstNotNullOfOrNull { (it as? PeerConnectionEntry)?.defaultStateResolver?.invoke(scope) as BackStackEntryState? }
                        ?: defaultResolver.invoke(scope) as BackStackEntryState?
                }

            else ->
                if (forAdditions) {
                    NavDestinationUtils.hierarchy(target)
                        .firstNotNullOfOrNull { (it as? PeerConnectionEntry)?.selectedHolderResolver?.invoke(scope) as BackStackEntryHolder? }
                        ?: selectedResolver.invoke(scope) as BackStackEntryHolder?
                } else {
                    NavDestinationUtils.hierarchy(target)
                        .firstNotNullOfOrNull { (it as? PeerConnectionEntry)?.defaultHolderResolver?.invoke(scope) as BackStackEntryHolder? }
                        ?: defaultResolver.invoke(scope) as BackStackEntryHolder?
                }
        }
    }
}
