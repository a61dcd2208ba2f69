// Stand-in: Lottie's LottieDrawable (lottie 6.6.7) under the name app.sticker.StickerDrawable that a doodle's
// sticker layer (TelegramStickerRenderLayer) gives the drawable that plays its sticker.
package app.sticker

typealias StickerDrawable = com.airbnb.lottie.LottieDrawable
