// Stand-in: foundation's text selection colours under readable names: SelectionColorsLocal.local =
// LocalTextSelectionColors, SelectionColors = TextSelectionColors, whose color is the handle colour (handleColor) as
// lowered code packs colours (a Long).
package app.selection

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors

typealias SelectionColors = TextSelectionColors

object SelectionColorsLocal {
    @JvmField val local = LocalTextSelectionColors
}

/** handleColor, packed. */
val TextSelectionColors.color: Long get() = handleColor.value.toLong()
