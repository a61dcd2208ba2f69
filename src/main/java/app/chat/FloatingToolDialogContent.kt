/*
 * Lays out the floating tool dialog's body inside a column: a bordered panel holding the selection
 * toggle, a caption with the target coordinates, and a full-width accent button. Toggle changes go
 * out through onSelectingChange, and the button only calls clearSelection.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable fun ColumnScope.FloatingToolDialogContent(targetX: Long, targetY: Long, clearSelection: () -> Unit, selecting: Boolean, onSelectingChange: (Boolean) -> Unit, c: AdminFloatingToolColors) {
    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = c.panel, border = BorderStroke(1.dp, c.border)) { SelectionToggleRow(selecting, c, onSelectingChange) }
    // Coordinates render as "X - Y", so 120 and 45 give "120 - 45".
    DescriptionText("Fresh post target", "$targetX - $targetY", Modifier.fillMaxWidth())
    Button(onClick = clearSelection, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = ButtonDefaults.buttonColors(containerColor = c.accent)) { Text("Select") }
}
