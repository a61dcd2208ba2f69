/*
 * Supplies button content drawn in one color. ContentWithIcon shows a 22 dp icon from
 * ChatIcons.indicatorIcon, and Content shows a text label picked by buttonIndex.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class TextButtonContent(
    private val color: Color,
    private val buttonIndex: Int
) {

    @androidx.compose.runtime.Composable
    fun ContentWithIcon(indicator: u2.z6_2) {
        val modifier = Modifier.size(22.dp)
        // color.value is the packed ULong color, handed on here as a Long.
        u2.r7_2.a(
            modifier,
            c2.g_2.a,
            color.value.toLong(),
            0L,
            0,
            2,
            null,
            ChatIcons.indicatorIcon
        )
    }

    /**
     * As a RowScope extension, this can only be called from inside a Row's content.
     */
    @androidx.compose.runtime.Composable
    fun RowScope.Content() {
        // Index 1 is the only one that shows Cancel, while 0 and every other index, negative ones
        // included, show Got it.
        when (buttonIndex) {
            0 -> {
                Text(
                    text = "Got it",
                    color = color,
                    fontWeight = a5.l.f.real
                )
                return
            }

            1 -> {
                Text(
                    text = "Cancel",
                    color = color,
                    fontWeight = a5.l.f.real
                )
                return
            }

            else -> {
                Text(
                    text = "Got it",
                    color = color,
                    fontWeight = a5.l.f.real
                )
                return
            }
        }
    }
}
