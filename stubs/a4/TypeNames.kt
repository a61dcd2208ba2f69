// Stand-in: Compose UI types that package a4 names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package a4

typealias HapticFeedback = androidx.compose.ui.hapticfeedback.HapticFeedback
