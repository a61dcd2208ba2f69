/*
 * Two composables draw the same circular dash cell. One is for list items and is a fixed 40dp
 * square; the other is for grid items and spans the cell width at 38dp tall. While value is blank,
 * both tint the background with color at 0.18 alpha and draw the dash in color. Otherwise the
 * background is transparent and the dash uses onSurfaceVariant. A tap always reports an empty
 * string, so if the caller feeds that back as value the cell turns highlighted, because an empty
 * string is blank.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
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

/** "No value" cell of a list; highlighted while [value] is blank. */
@Composable
fun LazyItemScope.BalanceRowItem(value: String, color: Color, onSelect: (String) -> Unit) {
    // Clip comes before background and clickable, so both the tint and the ripple stay inside the
    // circle. The tap sends "" whatever value currently holds.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(if (value.isBlank()) color.copy(alpha = 0.18f) else Color.Transparent)
            .clickable { onSelect("") },
        contentAlignment = Alignment.Center,
    ) {
        // Text is the em dash; its color follows the same blank check as the background, so tint
        // and dash always switch together.
        Text(
            "\u2014",
            color = if (value.isBlank()) color else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** "No value" cell of a grid; highlighted while [value] is blank. */
@Composable
fun LazyGridItemScope.BalanceGridItem(value: String, color: Color, onSelect: (String) -> Unit) {
    // Unlike the list cell, the width follows the grid column, so on a column wider than 38dp
    // CircleShape rounds the ends into a pill rather than a circle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(38.dp)
            .clip(CircleShape)
            .background(if (value.isBlank()) color.copy(alpha = 0.18f) else Color.Transparent)
            .clickable { onSelect("") },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            "\u2014",
            color = if (value.isBlank()) color else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
