package app.chat

import androidx.compose.ui.graphics.Color

/**
 * Named colour set: start and end colours plus an accent.
 */
data class ChannelProfileColorSpec(val name: String, val start: Color, val end: Color, val accent: Color)
