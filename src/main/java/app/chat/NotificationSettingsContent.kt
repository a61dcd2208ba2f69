/*
 * Renders a news-alerts settings block: a header row, then one row per AlertImpact entry with a
 * colour dot, label, optional spinner and switch. Each switch reads its on state from settings by
 * the entry's ordinal and reports toggles through onImpactChange with the impact and the new
 * value. A non-null selectedImpact marks a change in progress: that row shows a spinner and every
 * switch is disabled until the caller passes null again.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keeps no state of its own, so a toggle shows only once the caller supplies updated settings or
 * selectedImpact.
 */
class NotificationSettingsContent(
    private val settings: EconomicAlertPreferences,
    private val selectedImpact: AlertImpact?,
    private val onImpactChange: (AlertImpact, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column {
            Row(
                modifier = Modifier.padding(horizontal = 13.dp, vertical = 11.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = AlertIcons.newsAlert(),
                    contentDescription = null,
                    modifier = Modifier.size(21.dp),
                    tint = Color(0xFF3390EC)
                )
                Spacer(Modifier.width(9.dp))
                Text(
                    text = "News alerts",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 19.sp
                )
            }
            // Rows follow the declaration order of AlertImpact.entries, and the ordinal mapping
            // below relies on that same order.
            AlertImpact.entries.forEachIndexed { index, impact ->
                // Separator between impact rows, aligned past the color dot
                if (index > 0) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 44.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.16f)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 13.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        Modifier
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(impact.color)
                    )
                    Spacer(Modifier.width(11.dp))
                    // weight(1f) gives the label the leftover width, which pushes the spinner and
                    // switch to the row's end.
                    Text(
                        text = impact.label + " importance",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        lineHeight = 18.sp
                    )
                    // Only the row whose impact equals selectedImpact shows the spinner; when it
                    // is null, no row does.
                    if (selectedImpact == impact) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(18.dp),
                            color = impact.color,
                            strokeWidth = 2.dp
                        )
                    }
                    // Gives the switch a fixed 52 by 48 dp slot at the end of the row.
                    Box(
                        modifier = Modifier.size(52.dp, 48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Ordinal 0 reads low, 1 reads medium and any other ordinal reads high;
                        // with three entries, the third row shows settings.high. Adding or
                        // reordering entries changes which flag each row shows.
                        val isEnabled =
                            when (impact.ordinal) {
                                0 -> settings.low
                                1 -> settings.medium
                                else -> settings.high
                            }
                        // Disabled while any change is pending, so a second toggle cannot start
                        // before selectedImpact returns to null.
                        ImpactAlertSwitch(
                            checked = isEnabled,
                            onCheckedChange = { enabled -> onImpactChange(impact, enabled) },
                            enabled = selectedImpact == null
                        )
                    }
                }
            }
        }
    }
}
