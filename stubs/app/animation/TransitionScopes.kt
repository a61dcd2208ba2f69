// Stand-in: NavHost transition names in package app.animation, the same as package animation's (see there).
package app.animation

typealias BackStackEntryState = animation.BackStackEntryState
typealias BackStackEntryHolder = animation.BackStackEntryHolder
typealias AnimatedContentScope2 = animation.AnimatedContentScope2
