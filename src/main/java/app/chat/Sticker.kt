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
) : MarkerInterface {
    /** The position packed (x high, y low 32 bits), as the sticker drag gesture reads it (ScreenContentLambda kind 4). */
    val center: Long get() = position.packedValue

    /** The size fraction under the name the drag gesture reads. */
    val size: Float get() = sizeFraction

    companion object {
        /** The lowered copy the drag gesture calls: [sticker] at the packed [center] and [size]; [mask] 3 keeps its id and asset. */
        @JvmStatic
        fun copyWith(sticker: Sticker, center: Long, size: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Sticker =
            sticker.copy(position = Offset(center), sizeFraction = size)
    }
}

/** A sticker as StickerPlacer places it (a picked one's copy) and resizes it: the doodle's [Sticker]. */
typealias StickerOverlay = Sticker
typealias ResizableOverlay = Sticker
