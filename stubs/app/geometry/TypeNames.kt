// Stand-in: Compose UI types that package app.geometry names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package app.geometry

typealias Density = androidx.compose.ui.unit.Density
