// Stand-in: Compose UI types that package ui.style names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package ui.style

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
