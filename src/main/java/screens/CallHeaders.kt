/*
 * Shows a header column: a semibold title on one line above a smaller, muted subtitle.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/** A header: [title] over its [subtitle] (app.call.ComposeContent variant 11). */
@Composable
fun showHeader(title: String?, subtitle: String?) {
    Column {
        // A null title becomes empty text; a title too long for one line is cut with an ellipsis.
        Text(title.orEmpty(), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // There is no maxLines here, so a long subtitle wraps.
        Text(subtitle.orEmpty(), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
