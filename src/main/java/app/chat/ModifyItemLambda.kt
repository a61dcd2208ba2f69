/*
 * Draws the details in one padded full-width column, wrapped by ComposeBridge.call with the
 * caller's composer and changed flags. Only the title always shows; each later line appears when
 * its field holds a value, with Ink for the content and Muted for the metadata.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import x2.ComposeBridge

/**
 * The details of a Saved Messages note as KeyedContentLambda restarts them: [title] over the note's
 * text, its file (name and size) when it has one, and when it was written and last edited.
 */
object ModifyItemLambda {
    @JvmStatic
    fun ModifyDetailsScreen(row: SavedMessageRow, title: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(title, color = Ink, fontSize = 17.sp, fontWeight = FontWeight.Medium)
                if (row.text.isNotBlank()) Text(row.text, color = Ink, fontSize = 15.sp, modifier = Modifier.padding(top = 8.dp))
                if (row.fileName.isNotBlank()) {
                    // The size is in whole kilobytes by integer division: 1536 bytes prints " (1
                    // KB)" and 1000 bytes prints " (0 KB)". A size of zero or below adds nothing.
                    val size = if (row.fileSizeBytes > 0L) " (${row.fileSizeBytes / 1024L} KB)" else ""
                    Text(row.fileName + size, color = Muted, fontSize = 13.sp, modifier = Modifier.padding(top = 8.dp))
                }
                // A zero time counts as unset, so the "Saved" line is left out; otherwise it shows
                // the date label, a space, then HH:mm.
                if (row.createdAtMillis > 0L) Text("Saved " + ChatMessageUtils.formatDateLabel(row.createdAtMillis) + " " +
                    ChatMessageUtils.formatTimeHhMm(row.createdAtMillis), color = Muted, fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
                // The edit line gives only the time of day, with no date.
                if (row.editedAtMillis > 0L) Text("Edited " + ChatMessageUtils.formatTimeHhMm(row.editedAtMillis), color = Muted, fontSize = 12.sp)
            }
        }
    }
}
