// Stand-in: Compose unit names (app.state.ActionDispatcher kinds 9 and 13): DisplayDensity = Density,
// IntPositions.areEqual = two packed IntOffsets being the same.
package units

typealias DisplayDensity = androidx.compose.ui.unit.Density

object IntPositions {
    @JvmStatic fun areEqual(first: Long, second: Long): Boolean = first == second
}
