package app.chat

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * A saved message's photo in its bubble [shape] (MediaBubbleComposable): the image at [mediaUri]
 * in the message's aspect ratio, with the sent time [timeText] in its corner and, while the file
 * uploads, a progress ring. [showOverlays] is false while the list is selecting messages; then only
 * the image shows. Tap runs [onTap], long press [onLongPress], double tap [onDoubleTap].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageUtils2.MediaBubble(
    message: SavedMessageRow,
    mediaUri: Uri?,
    timeText: String,
    shape: Shape,
    showOverlays: Boolean,
    onLongPress: () -> Unit,
    onDoubleTap: () -> Unit,
    onTap: () -> Unit,
) {
    val ratio = message.imageAspectRatio?.takeIf { it > 0f } ?: 1f
    Box(
        Modifier.widthIn(max = 260.dp).aspectRatio(ratio).clip(shape).background(Color(0xFFE3E6EA))
            .combinedClickable(onClick = onTap, onLongClick = onLongPress, onDoubleClick = onDoubleTap),
    ) {
        if (mediaUri != null) {
            AsyncImage(model = mediaUri, contentDescription = message.text.ifBlank { null },
                contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
        }
        if (showOverlays) {
            if (message.uploading) {
                CircularProgressIndicator(
                    progress = { message.uploadProgress.coerceIn(0f, 1f) },
                    modifier = Modifier.align(Alignment.Center).size(40.dp),
                    color = Color.White,
                )
            }
            Text(
                timeText,
                Modifier.align(Alignment.BottomEnd).padding(6.dp)
                    .background(Color(0x66000000), RoundedCornerShape(8.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.White, fontSize = 11.sp,
            )
        }
    }
}
