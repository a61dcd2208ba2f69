package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.HolderColors.Ink
import x2.ComposeBridge

/** The chat's menus, as the lowered restart lambdas (ContentWrapper3) call them. */
object ChatMenus {
    /**
     * A chat's options menu: search, mute or unmute ([muted]), pin or unpin ([pinned]), wallpaper, clear
     * history, export, block, and delete (in red), each running its action.
     */
    @JvmStatic
    fun optionsMenu(
        modifier: Modifier?, muted: Boolean, pinned: Boolean, onSearch: Function0<*>, onMute: Function0<*>,
        onPin: Function0<*>, onWallpaper: Function0<*>, onClearHistory: Function0<*>, onExport: Function0<*>,
        onBlock: Function0<*>, onDelete: Function0<*>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            OptionsMenuUi(modifier ?: Modifier, listOf(
                "Search" to onSearch, (if (muted) "Unmute" else "Mute") to onMute, (if (pinned) "Unpin" else "Pin") to onPin,
                "Wallpaper" to onWallpaper, "Clear history" to onClearHistory, "Export chat" to onExport,
                "Block user" to onBlock), onDelete)
        }
    }
}

@Composable
private fun OptionsMenuUi(modifier: Modifier, entries: List<Pair<String, Function0<*>>>, onDelete: Function0<*>) {
    Surface(modifier.width(220.dp), shape = RoundedCornerShape(12.dp), shadowElevation = 6.dp) {
        Column {
            entries.forEach { (label, action) ->
                TextButton(onClick = { action.invoke() }) { Text(label, color = Ink, modifier = Modifier.width(196.dp)) }
            }
            HorizontalDivider()
            TextButton(onClick = { onDelete.invoke() }) { Text("Delete chat", color = Color(0xFFE53935), modifier = Modifier.width(196.dp)) }
        }
    }
}
