package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatEntry
import x2.ComposeBridge

/** An entry's row (ScreenContentLambda5's last kind): its [title] and, under it, the [subtitle] in [color]. */
object EntryRows {
    @JvmStatic
    fun entryRow(entry: ChatEntry, title: String, subtitle: String, color: Long, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text(title, fontSize = 16.sp)
                Text(subtitle, fontSize = 13.sp, color = Color(color.toULong()))
            }
        }
    }
}

/**
 * A quoted text on one line (the reply preview's text): at most [maxChars] characters, cut with an ellipsis
 * (the Int argument read as that limit: a choice).
 */
object RichText {
    @JvmStatic
    fun richText(text: String, modifier: Modifier?, maxChars: Int, composer: Composer, changed: Int, defaults: Int) {
        val shown = if (text.length > maxChars) text.take(maxChars) + "\u2026" else text
        ComposeBridge.call(composer, 0) {
            Text(shown, modifier ?: Modifier, maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 14.sp)
        }
    }
}
