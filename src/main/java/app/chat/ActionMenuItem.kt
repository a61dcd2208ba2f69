package app.chat

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One row of a message or file action menu (MessageActions, FileActionsMenu): [icon] and [text],
 * both in [color] (Delete passes the error colour), running [onClick] when tapped.
 */
@Composable
fun ActionMenuItem(text: String, icon: ImageVector, color: Color, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(text, color = color) },
        onClick = onClick,
        leadingIcon = { Icon(icon, null, tint = color) },
    )
}
