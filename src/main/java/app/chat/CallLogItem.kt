/*
 * Renders one call-history row: an avatar, a title, a one-line summary built from the call's flags
 * and timestamps, an extra participant line for conferences, a time or date label, and a trailing
 * icon. The missed, outgoing and group flags are read once. They then pick the title color, the
 * direction icon, the summary wording, and which avatar and trailing icon appear. Tapping the row
 * calls onClick, while the trailing button on non-conference rows calls onCallClick.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallMade
import androidx.compose.material.icons.filled.CallMissed
import androidx.compose.material.icons.filled.CallReceived
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun CallLogItem(
    onClick:            () -> Unit,
    dividerColor:       Color,
    call:               RecentCallItem,
    avatarUrl:          String,
    displayName:        String,
    secondaryTextColor: Color,
    accentColor:        Color,
    onCallClick:        () -> Unit,
    textColor:          Color
) {
    val isMissed   = call.missed
    val isOutgoing = call.outgoing
    val isConf     = call.group

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(start = 14.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isConf) ConferenceAvatar()
            else CallAvatar(avatarUrl, displayName)
            Spacer(Modifier.width(12.dp))
            // Weight 1 gives the text column all width left after the avatar, time label and
            // trailing icon, so long text is ellipsized instead of pushing those aside.
            Column(Modifier.weight(1f)) {
                // A blank display name falls back to a fixed label; trimming runs after the
                // fallback, so surrounding spaces never reach the title.
                val name = displayName.ifBlank { "Corvana user" }.trim()
                // Long conference titles are shortened to the owner's first word
                val owner = name.removeSuffix("'s conference").removeSuffix("\u2019s conference").trim()
                // Titles longer than 18 characters are cut to their first word whenever the
                // suffix-stripped text still holds a space. For example, "Project Room's
                // conference" (25 chars) shows "Project", and a plain name such as "Weekly
                // planning session" shows "Weekly"; shorter names are shown whole.
                Text(
                    text       = if (name.length > 18 && owner.contains(' ')) owner.substringBefore(' ') else name,
                    color      = if (isMissed) Color(0xFFE05B55) else textColor,
                    fontSize   = 16.sp,
                    fontWeight = a5.l.f.real,
                    maxLines   = 1,
                    overflow   = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(3.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Missed is tested first, so a missed outgoing call gets the missed icon and
                    // tint rather than the outgoing arrow.
                    Icon(
                        imageVector        = when {
                            isMissed   -> Icons.Filled.CallMissed
                            isOutgoing -> Icons.Filled.CallMade
                            else       -> Icons.Filled.CallReceived
                        },
                        contentDescription = null,
                        modifier           = Modifier.size(16.dp),
                        tint               = if (isMissed) Color(0xFFE05B55) else Color(0xFF45A95A)
                    )
                    Spacer(Modifier.width(5.dp))
                    val startedAt = call.acceptedAtMillis
                    val endedAt   = call.endedAtMillis
                    // A call with acceptedAtMillis 0, or an end not after the start, gets 0; e.g.
                    // accepted at 1000 and ended at 61000 gives 60000 ms for formatCallDuration.
                    val duration  = if (startedAt > 0L && endedAt > startedAt) endedAt - startedAt else 0L
                    // Conference rows ignore the missed flag and only say Started or Joined.
                    // One-to-one rows give "Voice call · No answer" for an unanswered outgoing
                    // call, "Missed Video call" for a missed incoming one, and "Outgoing Voice"
                    // with a duration, or "Outgoing Voice call" without one.
                    val summary   = if (isConf) {
                        val verb = if (isOutgoing) "Started" else "Joined"
                        if (duration > 0L) "$verb conference \u00b7 ${formatCallDuration(duration)}"
                        else "$verb conference"
                    } else {
                        val kind = if (call.video) "Video" else "Voice"
                        if (isMissed) {
                            if (isOutgoing) "$kind call \u00b7 No answer" else "Missed $kind call"
                        } else {
                            val direction = if (isOutgoing) "Outgoing" else "Incoming"
                            if (duration > 0L) "$direction $kind \u00b7 ${formatCallDuration(duration)}"
                            else "$direction $kind call"
                        }
                    }
                    Text(
                        text     = summary,
                        color    = secondaryTextColor,
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                if (isConf) {
                    Spacer(Modifier.height(2.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector        = r2.c_2.f(),
                            contentDescription = null,
                            modifier           = Modifier.size(15.dp),
                            tint               = accentColor
                        )
                        Spacer(Modifier.width(3.dp))
                        // Any count other than 1, including 0, takes the plural form, e.g. "0
                        // participants joined".
                        val count = call.joinedCount
                        Text(
                            text     = if (count == 1) "1 participant joined" else "$count participants joined",
                            color    = secondaryTextColor,
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }
                }
            }
            // Time of day for today's calls, otherwise the date
            val timestamp = call.createdAtMillis
            // A timestamp of zero or below gives an empty label. Otherwise now and the call time
            // are both formatted as yyyyMMdd in the default locale and time zone. Equal strings
            // select an hour-minute pattern such as "2:05 PM", and any other day gets a month-day
            // pattern such as "Mar 4".
            val timeText = if (timestamp <= 0L) {
                ""
            } else {
                val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val pattern = if (dayFormat.format(Date(System.currentTimeMillis())) == dayFormat.format(Date(timestamp)))
                    "h:mm a" else "MMM d"
                SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
            }
            Text(
                text     = timeText,
                modifier = Modifier.padding(horizontal = 5.dp),
                color    = secondaryTextColor,
                fontSize = 12.sp
            )
            // Conference rows show an icon with no click handler, so onCallClick is only reachable
            // from one-to-one rows.
            if (isConf) {
                ConferenceCallIcon(accentColor)
            } else {
                IconButton(onClick = onCallClick) {
                    Icon(
                        imageVector        = if (call.video) Icons.Filled.Videocam else Icons.Filled.Call,
                        contentDescription = null,
                        tint               = accentColor
                    )
                }
            }
        }
        HorizontalDivider(modifier = Modifier.padding(start = 78.dp), color = dividerColor)
    }
}
