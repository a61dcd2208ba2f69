package app.photo

import android.graphics.Bitmap
import app.chat.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The crop dialog's confirm: cuts from the photo the square that the circle shows (the crop area, where the
 * photo is fitted, zoomed and panned as ImageUtils.clampOffset lays it out) and hands it to onCropped.
 * croppingState holds true meanwhile, which disables both buttons.
 */
class CropConfirmAction(
    private val scope: CoroutineScope,
    private val bitmapState: x2.c1_2<Any?>,
    private val croppingState: x2.c1_2<Any?>,
    private val onCropped: Function1<Any?, Any?>,
    private val containerState: x2.h1_2,
    private val zoomState: x2.h1_2,
    private val offsetState: x2.c1_2<Any?>,
) : Function0<Unit> {
    override fun invoke() {
        val bitmap = bitmapState.value as Bitmap? ?: return
        val container = containerState.g()
        val zoom = zoomState.g()
        val offset = ImageUtils.getOffset(offsetState)
        croppingState.value = true
        scope.launch {
            try {
                onCropped(withContext(Dispatchers.Default) { cropShown(bitmap, container, zoom, offset) })
            } finally {
                croppingState.value = false
            }
        }
    }

    private fun cropShown(bitmap: Bitmap, container: Float, zoom: Float, offset: Long): Bitmap {
        // Photo pixels per crop-area pixel: the photo is fitted in the area, then zoomed.
        val scale = minOf(container / bitmap.width, container / bitmap.height) * zoom
        val side = (container / scale).toInt().coerceIn(1, minOf(bitmap.width, bitmap.height))
        // The area's centre in the photo: its centre, less the pan.
        val centreX = bitmap.width / 2f - Float.fromBits((offset shr 32).toInt()) / scale
        val centreY = bitmap.height / 2f - Float.fromBits(offset.toInt()) / scale
        val left = (centreX - side / 2f).toInt().coerceIn(0, bitmap.width - side)
        val top = (centreY - side / 2f).toInt().coerceIn(0, bitmap.height - side)
        return Bitmap.createBitmap(bitmap, left, top, side, side)
    }
}
