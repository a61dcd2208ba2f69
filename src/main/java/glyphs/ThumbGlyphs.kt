package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The tick on the thumb of DialogsKt.tickCrossSwitch (shown when checked). */
object ThumbGlyphs {
    @JvmStatic fun thumbGlyph(): ImageVector = Icons.Filled.Check
}
