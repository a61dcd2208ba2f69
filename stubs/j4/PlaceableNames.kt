// Stand-in: Compose UI's Placeable and MeasureScope under the minified names j4.j1_2 and j4.w0_2 (they ARE the real
// types: lowered layout code casts the library's own objects to them). Placeable's members under their minified
// names (Kotlin callers import them): a = width, B() = parentData.
package j4

import androidx.compose.ui.layout.Placeable

typealias j1_2 = Placeable
typealias w0_2 = androidx.compose.ui.layout.MeasureScope

/** width */
val Placeable.a: Int get() = width

/** parentData */
fun Placeable.B(): Any? = parentData
