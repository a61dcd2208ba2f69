package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The switch of FloatingToolDialogContent's panel (its only call): on while [selecting]; a flip hands the new
 * value to [onSelectingChange]. Drawn in the tool's [colors] (accent when on).
 */
@Composable
fun SelectionToggleRow(selecting: Boolean, colors: AdminFloatingToolColors, onSelectingChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Switch(
            checked = selecting,
            onCheckedChange = onSelectingChange,
            colors = SwitchDefaults.colors(checkedTrackColor = Color(colors.accent.toULong()), uncheckedTrackColor = Color(colors.field.toULong())),
        )
    }
}
