/*
 * Renders one bubble as a lambda taking a composer and its change flags, so lowered callers can
 * invoke it directly. Every argument is fixed at construction; the only branch is isEditable,
 * which both turns the long press on and swaps the label to the accent colour.
 */
package app.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The one glass bubble of a finished MessageAnimatedContent: [label] in [labelColor] ([accentColor]
 * while [isEditable]), then [text] in [secondaryColor]; while [isEditable], a long press runs [onLongPress].
 */
class ExpandedRowContent(
    val accentColor: Long, val label: String, val labelColor: Long, val isEditable: Boolean,
    val secondaryColor: Long, val onLongPress: () -> Unit, val text: String,
) : (x2.s_2, Int) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            // With isEditable false the whole row ignores touches. The tap handler is empty, so
            // even when editable only a long press does anything. Padding comes after the
            // clickable, so the touch area includes the 14dp sides.
            Row(
                Modifier.fillMaxSize().combinedClickable(enabled = isEditable, onLongClick = { onLongPress() }) {}.padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Colours arrive as packed Long values and are reinterpreted as ULong for Color's
                // packed constructor. The label has one line and no ellipsis, so a long label is
                // clipped.
                Text(label, color = Color((if (isEditable) accentColor else labelColor).toULong()), fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                // The trailing text ellipsizes instead, so a long value ends in "…" while the
                // label stays readable.
                Text(text, color = Color(secondaryColor.toULong()), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
