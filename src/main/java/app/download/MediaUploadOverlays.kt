package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The upload-state layers that ChannelMessageBarContent stacks over a channel message's media.

/** A light dim over the media with [content] (the upload spinner) placed by [alignment]. */
@Composable
internal fun MediaStatusOverlay(modifier: Modifier, alignment: Alignment, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = modifier.background(Color.Black.copy(alpha = 0.25f)), contentAlignment = alignment, content = content)
}

/** The message caption along the bottom of the media, over a fade so it stays readable. */
@Composable
internal fun BoxScope.MediaCaption(caption: String, textColor: Color) {
    Box(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.45f))))
            .padding(horizontal = 10.dp, vertical = 8.dp),
    ) {
        Text(text = caption, color = textColor, fontSize = 14.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}

/** Darkens the whole media when its upload failed. */
@Composable
internal fun BoxScope.MediaFailedScrim() {
    Box(modifier = Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.45f)))
}

/** Round retry button in the middle of a failed upload. */
@Composable
internal fun BoxScope.RetryUploadButton(onClick: () -> Unit) {
    GlassCircleButton(Color.Black.copy(alpha = 0.55f), onClick, Modifier.align(Alignment.Center)) {
        Icon(Icons.Filled.Refresh, contentDescription = "Retry upload", tint = Color.White)
    }
}

/** Round cancel button, ringed by a spinner, while the upload is still connecting. */
@Composable
internal fun BoxScope.CancelUploadButton(onClick: () -> Unit) {
    Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(52.dp), color = Color.White, strokeWidth = 2.dp)
        GlassCircleButton(Color.Black.copy(alpha = 0.55f), onClick) {
            Icon(Icons.Filled.Close, contentDescription = "Cancel upload", tint = Color.White)
        }
    }
}
