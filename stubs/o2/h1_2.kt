// Stand-in: foundation's TextSelectionColors under the minified name o2.h1_2: (handleColor, backgroundColor) as
// packed colours; the real colours are in `real`.
package o2

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color

class h1_2(@JvmField val real: TextSelectionColors) {
    constructor(handleColor: Long, backgroundColor: Long) :
        this(TextSelectionColors(Color(handleColor.toULong()), Color(backgroundColor.toULong())))

    override fun equals(other: Any?) = other is h1_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
