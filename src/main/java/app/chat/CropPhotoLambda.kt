package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Runs the crop off the main thread. On success it updates the crop state and ends the session; on
 * failure it sets errorState.
 */
private suspend fun cropPhoto(
    context: Context,
    rect: Rect,
    onResult: (Uri, Float?) -> Unit,
    sourceUri: Uri,
    sourceBitmap: Bitmap,
    rectLeft: Float,
    rectTop: Float,
    viewSize: MutableState<IntSize>,
    zoom: MutableFloatState,
    panOffset: MutableState<Offset>,
    cropSourceSize: MutableState<IntSize>,
    savedOffset: MutableState<Offset?>,
    cropRectState: MutableState<Rect>,
    cropSize2: MutableState<IntSize>,
    croppedUriState: MutableState<Uri?>,
    cropping: MutableState<Boolean>,
    onCropped: (Uri) -> Unit,
    showCropper: MutableState<Boolean>,
    pendingUri: MutableState<Uri?>,
    pendingBitmap: MutableState<Bitmap?>,
    pendingCropRect: MutableState<Rect?>,
    errorState: MutableState<String?>
) {
    // These edges size the fallback bounds and the shifted crop rect below.
    val rt = rect.top
    val rb = rect.bottom
    val rl = rect.left
    val rr = rect.right

    val resultUri = withContext(Dispatchers.IO) {
        cropImageToUri(
            context = context,
            sourceUri = sourceUri,
            sourceBitmap = sourceBitmap,
            rect = rect,
            rectLeft = rectLeft,
            rectTop = rectTop,
            viewSize = viewSize,
            zoom = zoom,
            offset = panOffset
        )
    }
    // With no known crop source size, the state updates are skipped, but a successful crop still
    // finishes the session.
    if (resultUri != null && cropSourceSize.value != IntSize.Zero) {
        val decodedBounds = withContext(Dispatchers.IO) {
            loadBitmap(context, resultUri)
        }
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(resultUri)
            .size(cropSourceSize.value.width, cropSourceSize.value.height)
            .precision(Precision.INEXACT)
            .crossfade(0)
            .memoryCacheKey(resultUri.toString())
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .allowHardware(true)
            .build()
        // Load the cropped image into the image caches before it is shown
        coroutineScope { imageLoader.execute(request) }
        // Falls back to the rect's rounded size, at least 1 px per side. Example: a width of 100.4
        // gives 100.
        val bounds = decodedBounds ?: IntSize(
            width = (rr - rl).roundToInt().coerceAtLeast(1),
            height = (rb - rt).roundToInt().coerceAtLeast(1)
        )
        // Default: the center of the crop source
        val center = savedOffset.value ?: Offset(
            cropSourceSize.value.width / 2f,
            cropSourceSize.value.height / 2f
        )
        // Moves the rect so the view center lands on the saved point. Example: a 1000x800 view
        // with center (600, 400) gives delta (100, 0).
        val delta = center - Offset(viewSize.value.width / 2f, viewSize.value.height / 2f)
        cropRectState.value = Rect(rl + delta.x, rt + delta.y, rr + delta.x, rb + delta.y)
        cropSize2.value = bounds
        croppedUriState.value = resultUri
        // Null when decoding failed. The height is floored at 1 to avoid dividing by zero.
        val aspect = decodedBounds?.let { size -> size.width.toFloat() / size.height.coerceAtLeast(1) }
        onResult(resultUri, aspect)
        // Waits two frames so the new state is drawn before the cropper closes.
        withFrameNanos { }
        withFrameNanos { }
    }
    // Cleared on both the success and the failure path.
    cropping.value = false
    if (resultUri != null) {
        finishCropSession(cropping, showCropper, pendingUri, pendingBitmap, pendingCropRect) {
            onCropped(resultUri)
        }
    } else {
        errorState.value = "Could not crop this photo"
    }
}
