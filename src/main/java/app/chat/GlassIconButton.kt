package app.chat

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** The address bar's icon button (AddressBarContent): [content] as its icon, [contentDescription] read out, [onClick] on tap. */
@Composable
fun GlassIconButton(content: @Composable () -> Unit, contentDescription: String, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.semantics { this.contentDescription = contentDescription }) { content() }
}
