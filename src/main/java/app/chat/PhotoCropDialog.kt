package app.chat

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import x2.ComposeBridge

/**
 * The crop dialog under the name the channel pages call (ChannelInfoScreen, ChatComposables): the first
 * commit's ImageUtils.CropImageDialog, which reads the photo at [uri], lets it be moved and zoomed under a
 * circle and hands the square the circle shows to [onCropped]; cancelling calls [onDismiss].
 */
@Composable
fun PhotoCropDialog(uri: Uri, title: String, confirmText: String, onDismiss: () -> Unit, onCropped: (Bitmap) -> Unit) =
    ComposeBridge.Lowered { composer, _ -> ImageUtils.CropImageDialog(uri, title, confirmText, onDismiss, onCropped, composer, 0, 0) }
