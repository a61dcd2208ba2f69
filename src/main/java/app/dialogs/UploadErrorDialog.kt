package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** An upload that failed: [title] and the reason; OK dismisses it, and [onRetry], when given, tries again. */
@Composable
fun UploadErrorDialog(title: String, message: String, onRetry: (() -> Unit)?, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        dismissButton = onRetry?.let { retry -> { TextButton(onClick = { onDismiss(); retry() }) { Text("Retry") } } },
    )
}
