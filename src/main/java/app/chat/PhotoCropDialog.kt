package app.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Crops a picked photo to the square a round avatar shows: the dialog previews the centre square
 * of the photo at [uri]; [confirmText] hands that square (at most 1024 px) to [onCropped],
 * cancelling calls [onDismiss]. A photo that cannot be read shows why and can only be dismissed.
 */
@Composable
fun PhotoCropDialog(uri: Uri, title: String, confirmText: String, onDismiss: () -> Unit, onCropped: (Bitmap) -> Unit) {
    val context = LocalContext.current
    val cropped = produceState<Result<Bitmap>?>(null, uri) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: error("The photo could not be read")
                // As the first commit's crop dialog decodes (ImageUtils.decodeBitmap): ImageDecoder turns the photo as its EXIF
                // orientation says, so a camera photo stored on its side is cropped upright.
                val decoded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    runCatching { ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(bytes))) { d, _, _ -> d.allocator = ImageDecoder.ALLOCATOR_SOFTWARE } }.getOrNull()
                } else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                centreSquare(decoded ?: error("The photo could not be read"), 1024)
            }
        }
    }.value
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            when {
                cropped == null -> Text("Loading…")
                cropped.isSuccess -> Image(
                    cropped.getOrThrow().asImageBitmap(), contentDescription = title,
                    modifier = Modifier.aspectRatio(1f),
                )
                else -> Text(cropped.exceptionOrNull()?.message ?: "The photo could not be read")
            }
        },
        confirmButton = {
            TextButton(enabled = cropped?.isSuccess == true, onClick = { cropped?.getOrNull()?.let(onCropped) }) { Text(confirmText) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

private fun centreSquare(source: Bitmap, maxSide: Int): Bitmap {
    val side = minOf(source.width, source.height)
    val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
    return if (side <= maxSide) square else Bitmap.createScaledBitmap(square, maxSide, maxSide, true)
}
