package app.chat

import androidx.compose.ui.graphics.Color

/** Colours the text-selection drawing reads by this holder's name. */
object ChatColors {
    /** The selection handles' colour: the ARGB value TextSelectionHelpers.kt declares as handleColor. */
    val handleColor: Color = Color(0xFFF34C80)
}
