/*
 * Draws one call chat message as a padded column. The column holds a sender line, the message body
 * and a small right-aligned time. The sender name is white for the user's own messages and blue
 * for everyone else's. A tinted badge appears when senderUid equals participant.hostUid.
 */
package app.call

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun ChatMessageItem(message: ConferenceChatMessage, isMine: Boolean, participant: ConferenceState) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // sender label row
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Capped at one line with an ellipsis, so a long name cannot push the badge off the
            // row.
            Text(
                text = message.senderName,
                color = if (isMine) Color.White.copy(alpha = 0.82f) else Color(0xFF66C0FF),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // badge shown next to the host's messages
            if (message.senderUid == participant.hostUid) {
                Spacer(modifier = Modifier.width(5.dp))
                Surface(
                    shape = RoundedCornerShape(5.dp),
                    color = AccentColor.copy(alpha = 0.2f)
                ) {
                    Text(text = "", fontSize = 12.sp)
                }
            }
        }

        // The message body has no line limit, so it wraps to any height.
        Text(
            text = message.text,
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 19.sp
        )

        // timestamp
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Gives 24-hour time in the device's default time zone, for example 14:05, and drops the
        // date.
        val dateText = sdf.format(Date(message.createdAtMillis))
        Text(
            text = dateText,
            modifier = Modifier.align(Alignment.End),
            color = Color.White.copy(alpha = 0.45f),
            fontSize = 9.sp
        )
    }
}
