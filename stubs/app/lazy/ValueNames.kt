// Stand-in: Compose unit values under the readable names package app.lazy uses in offset lambdas:
// OffsetValue = IntOffset (x), LengthValue = Dp (value).
package app.lazy

typealias OffsetValue = androidx.compose.ui.unit.IntOffset
typealias LengthValue = androidx.compose.ui.unit.Dp

/** GridCells.Fixed(count) under the readable name app.lazy.PaddingArray (the lowered grid's columns). */
fun PaddingArray(count: Int): androidx.compose.foundation.lazy.grid.GridCells = androidx.compose.foundation.lazy.grid.GridCells.Fixed(count)
