/*
 * Renders a saved message's media as a bubble and routes its gestures. For the user's own
 * messages, every gesture calls onClick; otherwise each gesture goes to its own callback.
 */
package app.chat

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Shape

@Composable
fun MediaBubbleComposable(
    message: SavedMessageRow,
    mediaUrl: String?,
    isSelf: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDoubleClick: () -> Unit,
    onRetry: () -> Unit,
    mediaBubbleShape: Shape
) {
    // A null or blank URL gives a null Uri, so nothing is parsed.
    val mediaUri = mediaUrl?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
    // Keys list every captured value, so each handler is rebuilt only when one of them changes.
    val handleLongClick = remember(isSelf, onClick, onLongClick) {
        { if (isSelf) onClick() else onLongClick() }
    }
    val handleDoubleClick = remember(isSelf, onClick, onDoubleClick) {
        { if (isSelf) onClick() else onDoubleClick() }
    }
    val handleRetry = remember(isSelf, onClick, onRetry) {
        { if (isSelf) onClick() else onRetry() }
    }
    // The fifth argument is !isSelf, which is true only for other people's messages.
    ImageUtils2.MediaBubble(
        message,
        mediaUri,
        ImageUtils2.formatTimestamp(message.createdAtMillis),
        mediaBubbleShape,
        !isSelf,
        handleLongClick,
        handleDoubleClick,
        handleRetry,
    )
}
