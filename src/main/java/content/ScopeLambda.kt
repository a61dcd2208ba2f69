package content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.haptics.HapticFeedback

/**
 * The cells of the toggle grid (textfield.ComposeBlockLambda case 5): one square cell of [cellSize] dp per item of
 * [items], marked while the item is in [selected]; a tap ticks [haptics] and hands the item to [onToggle]. Drawn
 * plainly from the call (no file shows the cell: the item's text centred, a tinted background when selected).
 */
class ScopeLambda(
    private val items: List<*>,
    private val selected: Set<*>,
    private val haptics: HapticFeedback,
    private val onToggle: Function1<*, *>,
    private val cellSize: Float,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(items.size) { index ->
            val item = items[index]
            val isSelected = item in selected
            Box(
                Modifier.size(cellSize.dp).clip(RoundedCornerShape(8.dp))
                    .background(if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) else Color.Transparent)
                    .clickable {
                        haptics.performHapticFeedback(9)
                        @Suppress("UNCHECKED_CAST")
                        (onToggle as (Any?) -> Any?).invoke(item)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(item.toString(), fontSize = (cellSize * 0.6f).sp)
            }
        }
    }
}
