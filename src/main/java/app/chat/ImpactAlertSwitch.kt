package app.chat

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The on/off switch of one importance level in the news-alert settings, in the settings' accent
 * blue; disabled while another change is pending.
 */
@Composable
fun ImpactAlertSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = SwitchDefaults.colors(checkedTrackColor = Color(0xFF3390EC)),
    )
}
