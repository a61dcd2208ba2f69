package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The count chip: LabelContentLambda's row (eye icon, [count] in short form, then [text]) in [textColor]
 * on a faint chip of the same colour; a tap hands [text] to [onClick].
 */
fun CountLabel(text: String?, textColor: Long, count: Long, onClick: Function1<*, *>, composer: x2.s_2, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val click = onClick as Function1<Any?, Any?>
    ComposeBridge.call(composer, changed) {
        val tint = Color(textColor.toULong())
        Box(Modifier.clip(RoundedCornerShape(50)).background(tint.copy(alpha = 0.12f)).clickable { click.invoke(text) }) {
            ComposeBridge.Lowered(LabelContentLambda(textColor, count, w4.p0_2(TextStyle(fontSize = 10.sp)), text ?: ""))
        }
    }
}

/** The count as the chip shows it: 999, 1K, 12.3K, 1.9M (ChannelScreen's formatCount). */
fun CountBadgeText(count: Long): String = formatCount(count)
