// Stand-in: Compose UI's Dp under the readable name app.unit.Dp (Kotlin callers store Dp values under it).
package app.unit

typealias Dp = androidx.compose.ui.unit.Dp
