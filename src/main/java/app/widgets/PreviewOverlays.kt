package app.widgets

import androidx.compose.runtime.Composer
import app.chat.ChatUtils

/** Overlays of the link preview card (ComposeContentLambda's second form). */
object PreviewOverlays {
    /** The sheen over the card's box, the one ChatUtils.PreviewOverlay draws for the first form. */
    @JvmStatic
    fun LinkOverlay(changed: Int, composer: Composer) = ChatUtils.PreviewOverlay(changed, composer)
}
