package app.stickers

/** A sticker as the admin chat's sticker send names it: the sticker picker's AnimatedSticker. */
typealias Sticker = app.emoji.AnimatedSticker
