package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The attachment bar's second banner, shown while its attachment is loading (AttachmentBarContent): a spinner in
 * the accent colour, [label] when [showLabel], and a close mark that runs [onRemove]; a tap on the banner runs
 * [onAttach]. No file shows its body: the layout follows the bar's reply banner (ReplyMessageVisibility), a guess.
 */
class CaptureJob(
    private val label: String,
    private val showLabel: Boolean,
    private val onAttach: () -> Unit,
    private val onRemove: () -> Unit,
    private val accentColor: Long,
    private val secondaryColor: Long,
    private val contentColor: Long,
) : Function3<k1.y_2, x2.s_2, Int, Unit> {
    override fun invoke(scope: k1.y_2, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onAttach).padding(start = 18.dp, top = 10.dp, end = 4.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(Modifier.size(22.dp), color = Color(accentColor.toULong()), strokeWidth = 2.dp)
                Text(if (showLabel) label else "", Modifier.weight(1f), color = Color(contentColor.toULong()), fontSize = 14.5.sp, maxLines = 1)
                Icon(
                    Icons.Filled.Close, "Remove", Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onRemove).padding(7.dp),
                    tint = Color(secondaryColor.toULong()),
                )
            }
        }
}
