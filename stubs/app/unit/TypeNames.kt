// Stand-in: Compose UI types that package app.unit names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package app.unit

typealias Density = androidx.compose.ui.unit.Density
