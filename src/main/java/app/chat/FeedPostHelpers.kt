package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EmojiEmotions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/** The attachment bar's pieces that its lowered code calls. */
object FeedPostHelpers {
    /**
     * The icon of the bar's leading round button (AttachmentBarContent), tinted [tint]. No file names the icon:
     * the emoji face, as a chat input's leading button commonly is, a guess.
     */
    @JvmStatic
    fun ActionIcon(tint: Long, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Icon(Icons.Outlined.EmojiEmotions, "Emoji", modifier, tint = Color(tint.toULong()))
        }
}
