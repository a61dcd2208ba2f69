/*
 * Lays out the body of an admin dialog inside the caller's column: a row of two stat tiles, a
 * full-width tile for the view range, then a row of two equally weighted actions. The content
 * keeps no state of its own. It only formats the numbers it receives as text, passes onEdit to the
 * edit control and onDismiss to the save button, and gates the save button on the counts.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * As a ColumnScope extension, the rows and tiles stack vertically in the caller's Column.
 * rangeStart and rangeEnd are shown as given, with no check that the start is below the end.
 */
@Composable
private fun ColumnScope.AdminToolDialogContent(
    rangeStart: Long,
    rangeEnd: Long,
    subscriberCount: Long,
    postsAffected: Int,
    onEdit: () -> Unit,
    minimumViews: Long,
    onDismiss: () -> Unit,
    colors: AdminFloatingToolColors,
) {
    // Each tile has weight 1f, so the two split the width left after the 10 dp gap equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ChatUtils2.StatTile(
            "Public subscribers",
            subscriberCount.toString(),
            Modifier.weight(1f),
        )
        ChatUtils2.StatTile(
            "Posts affected",
            postsAffected.toString(),
            Modifier.weight(1f),
        )
    }
    // The range is shown as "start - end", so 100 and 500 give "100 - 500".
    ChatUtils2.StatTile(
        "Smart view range",
        "$rangeStart - $rangeEnd",
        Modifier.fillMaxWidth(),
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        u2.c5_2.i(onEdit, Modifier.weight(1f), false, null, null, null, null) {
            androidx.compose.material3.Text(
                text = "Edit range",
                fontWeight = FontWeight.Bold,
            )
        }
        // The button is enabled only when postsAffected and minimumViews are both positive. For
        // example, 3 posts with minimumViews 0 stays disabled. colors.accent sets only the
        // container colour, and the other colours keep their defaults.
        Button(
            onClick = onDismiss,
            modifier = Modifier.weight(1f),
            enabled = postsAffected > 0 && minimumViews > 0L,
            shape = RoundedCornerShape(16),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.accent,
            ),
        ) {
            androidx.compose.material3.Text(
                text = "Save range",
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
