package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.BannedChannelUser
import x2.ComposeBridge

/** A channel's banned member as its list (ComposeLambda kind 3) shows them: name, @username and a check while [selected]. */
internal object BannedUserRows {
    @JvmStatic
    fun row(user: BannedChannelUser, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(user.displayName.ifBlank { user.uid }, color = HolderColors.Ink, fontSize = 15.sp)
                    if (user.username.isNotBlank()) Text("@" + user.username, color = HolderColors.Muted, fontSize = 12.sp)
                }
                Checkbox(selected, onCheckedChange = null)
            }
        }
}
