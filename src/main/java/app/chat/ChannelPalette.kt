package app.chat

import androidx.compose.ui.graphics.Color

/**
 * The colors of the channel screens for the current theme (channelPalette picks them): the page
 * [background], [card] surfaces, [chip] circles behind avatars and icons, the two text colors,
 * the [accent] for actions and the [danger] color for destructive ones.
 */
data class ChannelPalette(
    val background: Color,
    val card: Color,
    val chip: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val accent: Color,
    val danger: Color,
)
