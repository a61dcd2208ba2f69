/*
 * Finishes a photo crop for the save action. CropImageToUri writes the cropped image on the IO
 * dispatcher. On success the result is measured, loaded through Coil's caches and published to the
 * editor states, and only after that is the cropper session closed and onCropped called. A null
 * result sets an error message instead. CropPhotoLambda carries the editor's loosely typed states
 * and retypes them with unchecked casts, so a state of the wrong runtime type fails only where its
 * value is read.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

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
    // The edges are copied once and feed both the fallback size and the shifted crop rectangle
    // below.
    val rt = rect.top
    val rb = rect.bottom
    val rl = rect.left
    val rr = rect.right

    // The crop runs on Dispatchers.IO; a null result means it failed.
    val resultUri = withContext(Dispatchers.IO) {
        CropImageToUri(
            context,
            sourceUri,
            sourceBitmap,
            r3.c_2(rect),
            rectLeft,
            rectTop,
            viewSize as bare.MutableState,
            zoom as app.state2.FloatState,
            panOffset as bare.MutableState
        )
    }
    // A zero cropSourceSize skips the preload, the state updates and onResult. A non-null result
    // still closes the session and reaches onCropped.
    if (resultUri != null && cropSourceSize.value != IntSize.Zero) {
        val decodedBounds = withContext(Dispatchers.IO) {
            loadBitmap(context, resultUri)
        }
        val imageLoader = context.imageLoader
        // The request is sized to cropSourceSize with inexact precision and no crossfade. It uses
        // the URI string as its memory cache key, so a later load with that key can hit the cached
        // entry.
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
        // When the bounds can't be read, the crop rect's own size is used instead, rounded and at
        // least 1 per side. A 99.6×0.3 rect gives 100×1.
        val bounds = decodedBounds ?: IntSize(
            width = (rr - rl).roundToInt().coerceAtLeast(1),
            height = (rb - rt).roundToInt().coerceAtLeast(1)
        )
        // Default: the center of the crop source
        val center = savedOffset.value ?: Offset(
            cropSourceSize.value.width / 2f,
            cropSourceSize.value.height / 2f
        )
        // delta moves the rect from the view center to center. A 1000×800 view has center
        // (500,400), and a center of (600,450) gives delta (100,50), so a rect at left 10, top 20
        // moves to 110, 70.
        val delta = center - Offset(viewSize.value.width / 2f, viewSize.value.height / 2f)
        cropRectState.value = Rect(rl + delta.x, rt + delta.y, rr + delta.x, rb + delta.y)
        cropSize2.value = bounds
        croppedUriState.value = resultUri
        // aspect is width over height of the decoded image, with height clamped to 1, so 1200×800
        // gives 1.5. It stays null when decoding failed, even though bounds then has a fallback
        // size.
        val aspect = decodedBounds?.let { size -> size.width.toFloat() / size.height.coerceAtLeast(1) }
        onResult(resultUri, aspect)
        // Each withFrameNanos suspends until the next frame, so the cropper closes only after two
        // frames have passed with the new states.
        withFrameNanos { }
        withFrameNanos { }
    }
    // This is cleared for both outcomes; finishCropSession clears it again on success.
    cropping.value = false
    if (resultUri != null) {
        finishCropSession(cropping, showCropper, pendingUri, pendingBitmap, pendingCropRect) {
            onCropped(resultUri)
        }
    } else {
        errorState.value = "Could not crop this photo"
    }
}

/**
 * The save button's crop (ImageSaveAction launches it): hands its captured editor states to
 * cropPhoto in the order ImageSaveAction passes them.
 */
@Suppress("UNCHECKED_CAST")
class CropPhotoLambda(
    private val context: Context,
    private val rect: Rect,
    private val onResult: (Context, String) -> Unit,
    private val sourceUri: Uri,
    private val sourceBitmap: Bitmap,
    private val rectLeft: Float,
    private val rectTop: Float,
    private val viewSize: MutableState<Any?>,
    private val zoom: FloatState,
    private val panOffset: MutableState<Float>,
    private val cropSourceSize: MutableState<Float>,
    private val savedOffset: MutableState<Any?>,
    private val cropRectState: MutableState<Any?>,
    private val cropSize: MutableState<Any?>,
    private val croppedUriState: MutableState<Any?>,
    private val cropping: MutableState<Boolean>,
    private val onCropped: (Float) -> Unit,
    private val showCropper: MutableState<Any?>,
    private val pendingUri: MutableState<Job?>,
    private val pendingBitmap: MutableState<String?>,
    private val pendingCropRect: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = cropPhoto(
        context, rect, onResult as (Uri, Float?) -> Unit, sourceUri, sourceBitmap, rectLeft, rectTop,
        viewSize as MutableState<IntSize>, zoom as MutableFloatState, panOffset as MutableState<Offset>,
        cropSourceSize as MutableState<IntSize>, savedOffset as MutableState<Offset?>, cropRectState as MutableState<Rect>,
        cropSize as MutableState<IntSize>, croppedUriState as MutableState<Uri?>, cropping, onCropped as (Uri) -> Unit,
        showCropper as MutableState<Boolean>, pendingUri as MutableState<Uri?>, pendingBitmap as MutableState<Bitmap?>,
        pendingCropRect as MutableState<Rect?>, errorState
    )
}

/** The pixel size of the image at [uri] (its bounds only are decoded); null when it cannot be read. */
private fun loadBitmap(context: Context, uri: Uri): IntSize? = runCatching {
    // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without allocating
    // pixels and returns null, so the size is read from options.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    // A missing stream, unreadable data or a zero size gives null, and runCatching turns any
    // thrown error into null as well.
    if (options.outWidth > 0 && options.outHeight > 0) IntSize(options.outWidth, options.outHeight) else null
}.getOrNull()

/** Closes the cropper and drops the pending source, then hands on to [onDone]. */
private fun finishCropSession(
    cropping: MutableState<Boolean>,
    showCropper: MutableState<Boolean>,
    pendingUri: MutableState<Uri?>,
    pendingBitmap: MutableState<Bitmap?>,
    pendingCropRect: MutableState<Rect?>,
    onDone: () -> Unit
) {
    // All five states are reset before onDone, so onCropped runs after showCropper is false and
    // the pending source is cleared.
    cropping.value = false
    showCropper.value = false
    pendingUri.value = null
    pendingBitmap.value = null
    pendingCropRect.value = null
    onDone()
}
