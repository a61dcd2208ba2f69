// Stand-in: NavHost transition names in package transitions, the same as package animation's (see there).
package transitions

typealias BackStackEntryState = animation.BackStackEntryState
typealias BackStackEntryHolder = animation.BackStackEntryHolder
typealias AnimatedContentScope2 = animation.AnimatedContentScope2
