package app.sticker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.download.LottieAsset
import x2.ComposeBridge

/** The sticker pieces the lowered pools call as StickerViews.X(.., composer, changed). */
object StickerViews {
    /** An animated sticker's image: its Lottie asset ([source]) played in [modifier]; nothing for one without. */
    @JvmStatic
    fun AnimatedStickerImage(source: String?, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { LottieAsset(source, modifier ?: Modifier) }
}
