// Stand-in: Compose UI's Placeable and MeasureScope under the minified names j4.j1_2 and j4.w0_2 (they ARE the real
// types: lowered layout code casts the library's own objects to them). Placeable's members under their minified
// names (Kotlin callers import them): a = width, b = height, B() = parentData. j4.t0_2 IS Measurable (z = measure with
// packed Constraints).
package j4

import androidx.compose.ui.layout.Placeable

typealias j1_2 = Placeable
typealias w0_2 = androidx.compose.ui.layout.MeasureScope
typealias t0_2 = androidx.compose.ui.layout.Measurable

/** width */
val Placeable.a: Int get() = width

/** height */
val Placeable.b: Int get() = height

/** measure(constraints), the constraints packed. */
fun androidx.compose.ui.layout.Measurable.z(constraints: Long): Placeable = measure(i5.a_2(constraints).real)

/** parentData */
fun Placeable.B(): Any? = parentData
