// Stand-in: navigation's NavHostController under the readable name app.media.MediaEntry (HomeScreenContent hands
// its navigation controller to SwitchedComposableLambda kind 3, whose dialog pops it on dismiss).
package app.media

typealias MediaEntry = androidx.navigation.NavHostController
