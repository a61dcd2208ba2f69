package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The channel page's photo tap: kind 2 opens the image picker through the launcher. */
class LaunchAction(
    val launcher: e.m_2,
    val state: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> launcher.F("image/*")
        }
    }
}

/** The channel header's tap: while the page is editable it shows the editor (labelState). */
class HeaderToggleAction(
    val enabled: Boolean,
    val textState: MutableState<String>,
    val labelState: MutableState<Boolean>,
    val leadingIconState: MutableState<Boolean>,
    val trailingIconState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (enabled) labelState.value = true
    }
}

/** Gap between the header and the sections below it. */
@Composable
fun ColumnSpacers(background: Color, title: Color, accent: Color) {
    Spacer(Modifier.height(8.dp))
}

/** Notice row: the flag as a switch (onOpen flips it) and a Close button. */
@Composable
fun ChannelNotice(
    selected: Boolean,
    background: Color,
    title: Color,
    text: Color,
    accent: Color,
    onOpen: () -> Unit,
    onClose: () -> Unit
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Switch(checked = selected, onCheckedChange = { onOpen() })
        TextButton(onClick = onClose) { Text("Close", color = accent) }
    }
}

/** Footer of an editable channel page: its line count and the Dismiss / Confirm / Cancel buttons. */
@Composable
fun ChannelFooter(
    elevation: Long,
    maxLines: Int,
    background: Color,
    title: Color,
    text: Color,
    accent: Color,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text("$maxLines", color = text)
        Row {
            TextButton(onClick = onDismiss) { Text("Dismiss", color = accent) }
            TextButton(onClick = onConfirm) { Text("Confirm", color = accent) }
            TextButton(onClick = onCancel) { Text("Cancel", color = accent) }
        }
    }
}
