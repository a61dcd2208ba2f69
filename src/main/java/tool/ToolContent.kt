package tool

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FormatAlignLeft
import androidx.compose.material.icons.automirrored.filled.FormatAlignRight
import androidx.compose.material.icons.filled.FormatAlignCenter
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.chat.TextVariant
import x2.ComposeBridge

/**
 * The text toolbar's alignment button content (app.chat.AnimatedTabContent, kind 29): the icon of the label's
 * [alignment] (TextVariant by ordinal: left, centred, right, as StyledTextContent aligns the text). No other
 * kind is built.
 */
class ToolContent(val alignment: TextVariant, val kind: Int) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (kind != 29) throw UnsupportedOperationException("ToolContent kind $kind: nothing builds it")
        ComposeBridge.call(composer, changed) {
            val icon = when (alignment) {
                TextVariant.Default -> Icons.AutoMirrored.Filled.FormatAlignLeft
                TextVariant.Double -> Icons.Filled.FormatAlignCenter
                TextVariant.Dashed -> Icons.AutoMirrored.Filled.FormatAlignRight
            }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(icon, contentDescription = "Alignment", tint = Color.White)
            }
        }
    }
}
