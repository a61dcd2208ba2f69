package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The attachment bar's send button content (AttachmentBarContent's round surface): a spinner while [isLoading],
 * otherwise the send icon, dimmed to 0.38 alpha while not [isActive] as the bar dims its other disabled icons. No
 * file shows its body: a guess from the bar's values.
 */
class SendButtonContent(
    private val isLoading: Boolean,
    private val isActive: Boolean,
    private val contentColor: Long,
    private val flags: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            val tint = Color(contentColor.toULong())
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (isLoading) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = tint, strokeWidth = 2.dp)
                } else {
                    Icon(Icons.AutoMirrored.Filled.Send, "Send", Modifier.size(20.dp), tint = if (isActive) tint else tint.copy(alpha = 0.38f))
                }
            }
        }
}
