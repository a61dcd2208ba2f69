// Stand-in: Compose UI types that package app.compose.lambdas names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package app.compose.lambdas

typealias LayoutCoordinates = androidx.compose.ui.layout.LayoutCoordinates
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias PlacementContext = androidx.compose.ui.layout.Placeable.PlacementScope
typealias ContentScale3 = androidx.compose.ui.layout.ContentScale
typealias AnimatedVisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
/** LayoutCoordinates under the minified name lowered Kotlin casts to (j4.z_2). */
typealias z_2 = j4.z_2
/** LayoutCoordinates under the name OnSizeChangedHandler gives it. */
typealias LayoutBounds = androidx.compose.ui.layout.LayoutCoordinates

/** The laid-out size packed as the lowered code reads it: width in the high 32 bits, height in the low. */
fun androidx.compose.ui.layout.LayoutCoordinates.packedSize(): Long =
    (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
