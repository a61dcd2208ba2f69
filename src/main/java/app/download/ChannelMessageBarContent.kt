/*
 * Draws a message's image filling its box, then layers overlays over it according to
 * post.uploadState. The image callbacks write imageLoaded and imageAspectRatio, which the caller
 * owns and can read back. A spinner shows only while uploading and before the image has loaded or
 * failed. A scrim with an optional retry button covers failed uploads, and a cancel button appears
 * while connecting.
 */
package app.download

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.emoji.ConnectingState
import app.emoji.ErrorState
import app.emoji.Post
import app.emoji.Uploading
import app.feed.AsyncImage
import coil.request.ImageRequest

/** Media of a channel message with its upload state overlays and optional caption. */
@Composable
internal fun BoxScope.ChannelMessageBarContent(
    showCaption: Boolean,
    imageRequest: ImageRequest?,
    imageLoaded: MutableState<Boolean>,
    post: Post,
    imageAspectRatio: MutableFloatState,
    caption: String?,
    textColor: Color,
    onRetry: ((Post) -> Unit)?,
    onDismiss: (Post) -> Unit,
) {
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        onLoading = { imageLoaded.value = false },
        onSuccess = { success ->
            val size = success.painter.intrinsicSize
            if (size.width > 0f && size.height > 0f) {
                imageAspectRatio.floatValue = size.width / size.height
            }
            imageLoaded.value = true
        },
        onError = { imageLoaded.value = true },
        contentScale = ContentScale.Fit,
    )
    val uploadState = post.uploadState
    if (uploadState is Uploading && !imageLoaded.value) {
        MediaStatusOverlay(Modifier.matchParentSize(), Alignment.Center) {
            CircularProgressIndicator()
        }
    }
    if (showCaption) {
        // Callers must pass a non-null caption whenever showCaption is true; otherwise the !!
        // throws.
        MediaCaption(caption!!, textColor)
    }
    if (uploadState is ErrorState) {
        MediaFailedScrim()
        // Retry is offered only when a handler is supplied; the failure scrim shows either way.
        if (onRetry != null) {
            RetryUploadButton(onClick = { onRetry(post) })
        }
    }
    if (uploadState is ConnectingState) {
        CancelUploadButton(onClick = { onDismiss(post) })
    }
}
