package app.avatar

import android.util.Base64
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import coil.compose.rememberAsyncImagePainter
import x2.ComposeBridge

/**
 * An avatar's modifier: the photo at [photoUrl] drawn over the avatar's own content (the initial
 * of [name], which shows while there is no photo or it is loading), tappable when [onClick] is given.
 * The avatar is round (its caller clips its content to a circle after this modifier, so the clip does
 * not reach what this draws): the photo's centre is cropped to the circle here.
 */
@Composable
fun avatarModifier(photoUrl: String, name: String, onClick: (() -> Unit)?): Modifier {
    val tappable = if (onClick != null) Modifier.clickable(onClickLabel = name, onClick = onClick) else Modifier
    if (photoUrl.isBlank()) return tappable
    // A channel keeps the photo it was created with inline (the first commit's avatarDataUrl, a base64 data: URL), which Coil 2
    // has no fetcher for: its bytes are handed over instead.
    val model = remember(photoUrl) {
        photoUrl.takeIf { it.startsWith("data:") }?.substringAfter("base64,", "")?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull() } ?: photoUrl
    }
    val painter = rememberAsyncImagePainter(model = model, contentScale = ContentScale.Crop)
    return tappable.drawWithContent {
        drawContent()
        val photo = painter.intrinsicSize
        val drawn = if (photo.isSpecified && photo.width > 0f && photo.height > 0f) photo * ContentScale.Crop.computeScaleFactor(photo, size) else size
        clipPath(Path().apply { addOval(size.toRect()) }) {
            translate((size.width - drawn.width) / 2, (size.height - drawn.height) / 2) { with(painter) { draw(drawn) } }
        }
    }
}

/**
 * A photo upload in progress: [message] and how far it got (0..1); it cannot be dismissed. The first commit's
 * ComposeUiHelpers.UploadProgressIndicator draws it.
 */
@Composable
fun UploadProgressDialog(progress: Float, message: String) {
    ComposeBridge.Lowered { composer, _ -> UploadProgressIndicator(progress, message, composer, 0, 0) }
}
