package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The transfer card (ReactionContentLambda kind 3 restarts it): [title] on [backgroundColor], a tap runs
 * [onClick], the switch shows [enabled] and hands its new state to [onChange], the close button runs
 * [onDismiss].
 */
fun TransferCard(
    accentColor: Long, backgroundColor: Long, primaryTextColor: Long, secondaryTextColor: Long, title: String,
    enabled: Boolean, onClick: Function0<*>, onChange: Function1<Any?, *>, onDismiss: Function0<*>,
    composer: Composer, changed: Int,
) {
    ComposeBridge.call(composer, changed) {
        SwitchRow(title, null, enabled, accentColor, backgroundColor, primaryTextColor, secondaryTextColor, onClick, onChange, onDismiss)
    }
}

/** A row of [title] (and [subtitle]) with a switch showing [enabled]; a tap runs [onClick], an optional close button [onDismiss]. */
@Composable
internal fun SwitchRow(
    title: String, subtitle: String?, enabled: Boolean, accentColor: Long, backgroundColor: Long,
    primaryTextColor: Long, secondaryTextColor: Long, onClick: Function0<*>, onChange: Function1<Any?, *>,
    onDismiss: Function0<*>?,
) {
    Row(
        Modifier.fillMaxWidth().background(Color(backgroundColor.toULong())).clickable { onClick.invoke() }
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(title, color = Color(primaryTextColor.toULong()), fontSize = 16.sp)
            if (subtitle != null) Text(subtitle, color = Color(secondaryTextColor.toULong()), fontSize = 13.sp)
        }
        Switch(checked = enabled, onCheckedChange = { onChange.invoke(it) })
        if (onDismiss != null) {
            IconButton(onClick = { onDismiss.invoke() }) {
                Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color(accentColor.toULong()))
            }
        }
    }
}
