// Stand-in: navigation's NavBackStackEntry under the readable name navstack.BackStackEntry.
package navstack

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
