package app.chat

import androidx.compose.ui.geometry.Offset

/**
 * Immutable placement of one sticker asset at a position and size.
 */
data class Sticker(
    val stickerId: String,
    val assetPath: String,
    val position: Offset,
    val sizeFraction: Float
) : MarkerInterface

/** A sticker as StickerPlacer places it (a picked one's copy) and resizes it: the doodle's [Sticker]. */
typealias StickerOverlay = Sticker
typealias ResizableOverlay = Sticker
