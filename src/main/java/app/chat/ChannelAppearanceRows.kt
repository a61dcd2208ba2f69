package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The appearance list's switch row (LazyColumnContentLambda's second item): a bordered row on the
 * background colour whose switch shows and sets iconState.
 */
fun ChannelLabel(textColor: Color, background: Color, borderColor: Color, iconState: MutableState<Boolean>):
    @Composable LazyItemScope.() -> Unit = {
    Row(
        Modifier.fillMaxWidth().padding(8.dp).border(1.dp, borderColor, RoundedCornerShape(12.dp))
            .background(background, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("Icon", Modifier.weight(1f), color = textColor)
        Switch(checked = iconState.value, onCheckedChange = { iconState.value = it })
    }
}

/**
 * An appearance text row (LazyColumnContentLambda's third and fourth items): index 0 edits the title,
 * 1 the description, both held in textState; the switch in tint shows and sets the shared trailingState.
 */
fun EmojiSettingsRow(
    textColor: Color, background: Color, borderColor: Color, tint: Color,
    textState: x2.MutableState<String>, trailingState: MutableState<Boolean>, index: Int,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        Modifier.fillMaxWidth().padding(8.dp).border(1.dp, borderColor, RoundedCornerShape(12.dp))
            .background(background, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(if (index == 0) "Title" else "Description", color = tint)
        BasicTextField(
            textState.value, { textState.value = it }, Modifier.weight(1f).padding(horizontal = 8.dp),
            textStyle = TextStyle(color = textColor), cursorBrush = SolidColor(tint),
        )
        Switch(checked = trailingState.value, onCheckedChange = { trailingState.value = it })
    }
}
