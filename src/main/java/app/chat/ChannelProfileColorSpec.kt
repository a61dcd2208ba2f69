package app.chat

import androidx.compose.ui.graphics.Color

/**
 * Named colour set: start and end colours plus an accent.
 */
data class ChannelProfileColorSpec(val name: String, val start: Color, val end: Color, val accent: Color) {
    /** The accent as the raw colour long Java's lowered callers pass on. */
    val accentValue: Long get() = accent.value.toLong()
}
