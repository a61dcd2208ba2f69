/*
 * Lays out the caption as text of at most two lines, start-aligned and vertically centred in a
 * full-size box with 14 dp of padding on each side.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** The media viewer's caption panel content (MediaPreviewContent2's second glass panel): [caption] in [color]. */
class CaptionLabel(private val color: Long, private val caption: String) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        // Passes 0 rather than the caller's changed value, so no change flags are handed on.
        ComposeBridge.call(composer as x2.s_2, 0) {
            Box(Modifier.fillMaxSize().padding(horizontal = 14.dp), contentAlignment = Alignment.CenterStart) {
                // color holds packed colour bits, and toULong keeps them bit for bit, so a
                // negative Long still gives its colour; longer captions end in an ellipsis.
                Text(caption, color = Color(color.toULong()), maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
