/*
 * Draws a top bar as one Row: status-bar padding, then a 48.dp icon button that calls onUnpin,
 * then a one-line title whose noun agrees with pinnedCount.
 */
package app.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import x2.ComposeBridge
import androidx.compose.ui.unit.sp
import app.ui.ActionBarContent

/**
 * 56.dp tall bar with an icon button and an "X Pinned Messages" title.
 */
private class PinnedMessageBar(
    private val textColor: Color,
    val pinnedCount: Int,
    val onUnpin: () -> Unit,
) {
    /**
     * Because it is declared on BoxScope, Content can only be called inside a Box's content.
     */
    @Composable
    fun BoxScope.Content() { 
        // statusBarsPadding comes before height, so the 56.dp applies below the status-bar inset
        // and the whole bar is inset plus 56.dp tall.
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().height(56.dp).padding(start = 4.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) { 
            val modifier = Modifier.size(48.dp)
            // The icon draws ActionBarContent with the title's color, whose packed color value is
            // converted with toLong.
            IconButton(
                onClick = onUnpin,
                modifier = modifier,
                content = { ComposeBridge.Lowered(ActionBarContent(textColor.value.toLong(), 14)) },
            )
            // The count decides the noun: 1 gives "1 Pinned Message", while 0 gives "0 Pinned
            // Messages" and 3 gives "3 Pinned Messages".
            val label = "$pinnedCount Pinned " + if (pinnedCount == 1) "Message" else "Messages"
            // The text stays on one line and ends in an ellipsis when cut off; turning off font
            // padding lets the 23.sp line height set the text's height.
            Text(
                text = label,
                color = textColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 23.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    }
}
