/*
 * Pairs a Sticker with the StickerDrawable that renders it, as an immutable value.
 */
package app.chat

import app.sticker.StickerDrawable

data class TelegramStickerRenderLayer(
    val action: Sticker,
    val drawable: StickerDrawable,
)
