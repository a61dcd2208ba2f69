package app.signin

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Body text size of the sign-out sheet's notes: 14 sp, which its 21 sp line height spaces at 1.5.
 * The modifier is the text's own, taken so the size can follow it; the sheet uses one size.
 */
fun descriptionFontSize(@Suppress("UNUSED_PARAMETER") modifier: Modifier): TextUnit = 14.sp
