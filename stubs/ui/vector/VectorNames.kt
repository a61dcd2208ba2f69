// Stand-in: ui-graphics' ImageVector and ImageVector.Builder under the readable names package ui.vector uses
// (Kotlin callers only): VectorIcon IS ImageVector, VectorIconBuilder IS y3.e_2 (the lowered builder: $default
// constructor, addPath, build).
package ui.vector

typealias VectorIcon = androidx.compose.ui.graphics.vector.ImageVector
typealias VectorIconBuilder = y3.e_2
