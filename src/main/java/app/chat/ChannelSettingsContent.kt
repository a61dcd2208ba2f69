/*
 * Lays out three tappable rows in a column, each drawn by StatRow with the caller's title,
 * subtitle and accent colors and its own click callback. The two count rows show their numbers
 * through formatCount, and two identical inset dividers split the rows.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.admins.administratorsIcon
import app.subscribers.subscribersIcon

/**
 * Channel info stat rows: Subscribers / Administrators / Channel Settings,
 * separated by thin dividers.
 */
private class ChannelSettingsContent(
    private val textColor: Color,
    private val secondaryColor: Color,
    private val accentColor: Color,
    private val subscriberCount: Long,
    private val administratorCount: Int,
    private val onSubscribersClick: () -> Unit,
    private val onAdministratorsClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
) {
    @Composable
    fun Content() {
        // Top and Start are Column's defaults, so the rows stack in the order written, starting
        // from the top-left.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // subscriberCount is already a Long, so it goes to formatCount unchanged; a tap calls
            // onSubscribersClick.
            StatRow(
                icon = subscribersIcon(),
                title = "Subscribers",
                subtitle = formatCount(subscriberCount),
                titleColor = textColor,
                subtitleColor = secondaryColor, iconColor = accentColor,
                onClick = onSubscribersClick,
            )
            // The divider is 1.dp tall, inset 50.dp from the start, and drawn in the secondary
            // color at 14% alpha, so it is fainter than the subtitles.
            Box(Modifier.padding(start = 50.dp).fillMaxWidth().height(1.dp).background(secondaryColor.copy(alpha = 0.14f)))
            // administratorCount is an Int, so it is widened with toLong to use the same
            // formatCount as the subscriber row.
            StatRow(
                icon = administratorsIcon(),
                title = "Administrators",
                subtitle = formatCount(administratorCount.toLong()),
                titleColor = textColor,
                subtitleColor = secondaryColor, iconColor = accentColor,
                onClick = onAdministratorsClick,
            )
            // This repeats the first divider exactly, so a style change must be made to both to
            // keep them matching.
            Box(Modifier.padding(start = 50.dp).fillMaxWidth().height(1.dp).background(secondaryColor.copy(alpha = 0.14f)))
            // Unlike the count rows, this row passes an empty subtitle and takes its icon straight
            // from Icons.Filled.Tune rather than from an icon function.
            StatRow(
                icon = Icons.Filled.Tune,
                title = "Channel Settings",
                subtitle = "",
                titleColor = textColor,
                subtitleColor = secondaryColor, iconColor = accentColor,
                onClick = onSettingsClick,
            )
        }
    }
}
