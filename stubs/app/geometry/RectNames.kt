// Stand-in: Compose ui-geometry's Rect under the readable name app.geometry.Rect (Kotlin callers).
package app.geometry

typealias Rect = androidx.compose.ui.geometry.Rect

/** The minified Rect (r3.c_2) under the name app.geometry.Bounds (ActionLambda7 reads an avatar's bounds in root by it). */
typealias Bounds = r3.c_2
