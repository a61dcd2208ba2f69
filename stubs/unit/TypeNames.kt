// Stand-in: Compose UI types that package unit names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package unit

typealias Density = androidx.compose.ui.unit.Density
typealias DensityInfo = androidx.compose.ui.unit.Density
typealias DensityScope = androidx.compose.ui.unit.Density
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
