// Stand-in: Compose ui-geometry's Rect under the readable name app.geometry.Rect (Kotlin callers).
package app.geometry

typealias Rect = androidx.compose.ui.geometry.Rect
