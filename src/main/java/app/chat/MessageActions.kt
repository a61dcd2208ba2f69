/*
 * Holds a message's context menu and a media picker callback. MessageActions.show lays out a 190dp
 * column with Reply first and Edit and Delete last, adding Copy, Forward to Saved, Download and
 * Open file location only when their callbacks are non-null. MediaSelectionHandler acts when the
 * chosen index or URI changes: it records the new selection, resets progress and replaces any
 * running load with a fresh loadMedia coroutine.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessageActions(
    private val onReply: () -> Unit,
    private val onCopyText: (() -> Unit)?,
    private val onForward: (() -> Unit)?,
    private val onDownload: (() -> Unit)?,
    private val onOpenFileLocation: (() -> Unit)?,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit
){
    @Composable
    fun show() {

    Column(modifier = Modifier.width(190.dp).padding(vertical = 4.dp)) {

        ActionMenuItem(
            text = "Reply",
            icon = r2.g_2.h(),
            color = MaterialTheme.colorScheme.onSurface,
            onClick = onReply
        )

        // Dividers are inset 50dp from the start and drawn before every item except Reply and
        // Forward. Forward therefore sits directly under Copy or Reply with no divider between
        // them.
        if (onCopyText != null) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 50.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f)
            )
            ActionMenuItem(
                text = "Copy",
                icon = android.support.v4.media.session.c_2.t(),
                color = MaterialTheme.colorScheme.onSurface,
                onClick = onCopyText
            )
        }

        if (onForward != null) {
            ActionMenuItem(
                text = "Forward to Saved",
                icon = d0.c_2.t(),
                color = MaterialTheme.colorScheme.onSurface,
                onClick = onForward
            )
        }

        if (onDownload != null) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 50.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f)
            )
            ActionMenuItem(
                text = "Download",
                icon = a.b_2.C(),
                color = MaterialTheme.colorScheme.onSurface,
                onClick = onDownload
            )
        }

        if (onOpenFileLocation != null) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 50.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f)
            )
            ActionMenuItem(
                text = "Open file location",
                icon = a.a_2.v(),
                color = MaterialTheme.colorScheme.onSurface,
                onClick = onOpenFileLocation
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(start = 50.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f)
        )
        ActionMenuItem(
            text = "Edit",
            icon = d0.c_2.s(),
            color = MaterialTheme.colorScheme.onSurface,
            onClick = onEdit
        )

        HorizontalDivider(
            modifier = Modifier.padding(start = 50.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f)
        )
        // Delete is the only entry drawn in the error colour.
        ActionMenuItem(
            text = "Delete",
            icon = ie.b_2.o(),
            color = MaterialTheme.colorScheme.error,
            onClick = onDelete
        )
    }
}
}

class MediaSelectionHandler(
    private val coroutineScope: CoroutineScope,
    private val selectedIndexState: MutableIntState,
    private val selectedUriState: MutableState<Uri>,
    private val progressState: MutableFloatState,
    private val context: Context,
    private val durationState: MutableFloatState,
    private val previewState: MutableState<*>
) : (Int, Uri) -> Unit {
    /**
     * The job is kept per handler instance, so a previous load can only be cancelled when the same
     * handler receives successive selections.
     */
    private var loadJob: Job? = null

    override fun invoke(index: Int, uri: Uri) {
        // Only reload when the selection actually changed
        if (selectedIndexState.intValue != index || selectedUriState.value.toString() != uri.toString()) {
            selectedIndexState.intValue = index
            selectedUriState.value = uri
            // Progress goes back to zero before the new load starts.
            progressState.floatValue = 0f
            // Cancelling the earlier job keeps a slower load of the old item from writing into
            // durationState and previewState after the new one, as far as loadMedia honours
            // cancellation.
            loadJob?.cancel()
            loadJob = coroutineScope.launch {
                loadMedia(context, uri, durationState, previewState)
            }
        }
    }
}
