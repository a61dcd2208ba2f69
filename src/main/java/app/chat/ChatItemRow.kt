/*
 * Draws a chat header through ComposeBridge.call, which receives the caller's composer and
 * `$changed`. Inside it, a full-size white column holds a single row: a back button, a
 * title-and-subtitle block and two action buttons, all drawn straight from the arguments with no
 * state of its own.
 */
package app.chat

import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The chat panel that AnimatedVisibilityContent7 hosts over the screen: a back button running [onClose], the
 * [title] (the peer's name when empty) over [subtitle], and the search and menu buttons, which take taps while
 * [enabled].
 */
fun ChatItemRow(
    peer: ChatPeerProfile, title: String, subtitle: String, enabled: Boolean,
    onClose: () -> Unit, onSearch: () -> Unit, onMenu: () -> Unit,
    composer: Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    // The column fills all the space it is given and paints it white, so the panel covers what
    // lies under it; only the header row is placed inside.
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Ink) }
            Column(Modifier.weight(1f)) {
                // The peer's name is used only when `title` is exactly empty: a title of " " is
                // shown as it is.
                Text(title.ifEmpty { peer.displayName }, color = Ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                // With an empty subtitle, no second line is drawn and the title block is one line
                // high.
                if (subtitle.isNotEmpty()) Text(subtitle, color = Muted, fontSize = 13.sp, maxLines = 1)
            }
            // `enabled` gates only search and menu; the back button keeps IconButton's default and
            // always takes taps.
            IconButton(onSearch, enabled = enabled) { Icon(Icons.Default.Search, "Search", tint = Ink) }
            IconButton(onMenu, enabled = enabled) { Icon(Icons.Default.MoreVert, "More", tint = Ink) }
        }
    }
}
