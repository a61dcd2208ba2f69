package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The count line over a grid of items (AnimatedVisibilityContent2): how many items show in how many
 * columns; while the grid is not expanded, a tap on the line zooms it ([onZoom]).
 */
@Composable
fun ItemCountIndicator(columns: Float, expanded: Boolean, hasItems: Boolean, count: Int, onZoom: Function0<*>, modifier: Modifier?) {
    val label = if (hasItems) "$count" else "$count items · ${columns.toInt().coerceAtLeast(1)} per row"
    Row(
        (modifier ?: Modifier).clickable(enabled = !expanded) { onZoom.invoke() }.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, color = HolderColors.Muted, fontSize = 12.sp)
    }
}
