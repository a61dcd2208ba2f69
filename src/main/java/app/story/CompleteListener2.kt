package app.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.material.ThemeColors
import x2.ComposeBridge

/**
 * The reply bar's content (app.story.ContentRenderer kind 6 puts it on its surface; kind 18): "Replying to a message"
 * in the theme's accent, whose tap shows the original ([onReplyToOriginal]), and a close button that drops the reply
 * ([onDismiss]).
 */
class CompleteListener2(
    @JvmField val colors: ThemeColors,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val onReplyToOriginal: Function0<*>,
    @JvmField val kind: Int,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Replying to a message", color = Color(colors.accent.toULong()),
                modifier = Modifier.weight(1f).clickable { onReplyToOriginal.invoke() }.padding(vertical = 12.dp),
            )
            IconButton(onClick = { onDismiss.invoke() }) {
                Icon(Icons.Filled.Close, contentDescription = "Cancel reply", tint = Color(colors.textSecondary.toULong()))
            }
        }
    }
}
