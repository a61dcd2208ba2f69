package app.chat

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The channel name's field in ChannelLabelSlot kind 0's slot: one line bound to [nameState] in [textColor],
 * decorated by ChannelLabelSlot kind 1 (its "Channel name" placeholder while empty).
 */
class ChannelItemContent(val containerColor: Long, val textColor: Long, val nameState: x2.c1_2<String>) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            val color = s3.colorOf(textColor)
            BasicTextField(
                value = nameState.value, onValueChange = { nameState.value = it }, modifier = Modifier.fillMaxWidth(),
                singleLine = true, textStyle = TextStyle(color = color, fontSize = 18.sp), cursorBrush = SolidColor(color),
                decorationBox = { inner ->
                    val slot = ChannelLabelSlot(nameState.value, textColor, containerColor, textColor)
                    ComposeBridge.Lowered { c, ch -> slot.invoke(inner, c, ch) }
                },
            )
        }
    }
}
