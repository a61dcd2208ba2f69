/*
 * Decorates a message text field: it draws a hint only while the field's text is blank, then draws
 * the field itself in the same box. The box keeps at least 27dp height and aligns both to the
 * start edge, centred vertically.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class MessagePlaceholderContent(
    private val useAltHint: Boolean,
    private val hintText: String,
    private val hintColor: Color,
    private val textState: MutableState<TextFieldValue>
) {
    /**
     * inner is the text field content handed in by the caller, drawn after the hint.
     */
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box(
            Modifier.heightIn(min = 27.dp).padding(horizontal = 6.dp, vertical = 6.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // isBlank treats whitespace-only input such as "   " as empty, so the hint stays
            // visible until a visible character is typed.
            if (textState.value.text.isBlank()) {
                // When useAltHint is true the fixed text is shown and hintText is ignored.
                val resolvedHint = if (useAltHint) "Message…" else hintText
                Text(
                    resolvedHint,
                    color = hintColor,
                    fontSize = 16.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
            // Being drawn after the hint, the field sits on top of it in the Box.
            inner()
        }
    }
}
