package app.chat

import androidx.compose.ui.graphics.Color

/** Colours that follow an expanded/collapsed state (AnimatedVisibilityContent's bar), packed. */
object StateColors {
    /** The accent while expanded, a muted grey otherwise. */
    @JvmStatic
    fun backgroundColor(expanded: Boolean): Long =
        (if (expanded) HolderColors.Accent else HolderColors.Muted.copy(alpha = 0.4f)).value.toLong()
}
