package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A secondary line's font size by [level] (AddressBarContent's URL line: level 1, 11 sp, as the toolbar's URL). */
@Suppress("UNUSED_PARAMETER")
fun scaledFontSize(modifier: Modifier, level: Int): TextUnit = (10 + level).sp
