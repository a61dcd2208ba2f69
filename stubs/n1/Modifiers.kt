// Stand-in helper shared by the n1 stand-ins (foundation under minified names): lowered Kotlin code may hold a
// modifier as nullable; null is the empty Modifier.
package n1

import androidx.compose.ui.Modifier

internal fun Modifier?.orEmpty(): Modifier = this ?: Modifier
