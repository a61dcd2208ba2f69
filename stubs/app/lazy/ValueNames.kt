// Stand-in: Compose unit values under the readable names package app.lazy uses in offset lambdas:
// OffsetValue = IntOffset (x), LengthValue = Dp (value).
package app.lazy

typealias OffsetValue = androidx.compose.ui.unit.IntOffset
typealias LengthValue = androidx.compose.ui.unit.Dp
