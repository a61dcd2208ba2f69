package app.gestures

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.ImageUtils

/**
 * The crop preview's gestures: a pinch zooms within the slider's range (1 to 3.2) and a drag moves the
 * photo, its pan clamped with ImageUtils.clampOffset so that the photo always covers the circle. Nothing
 * moves before the photo is read. kind is its case in the merged class (1).
 */
class DragZoomHandler(
    private val zoomState: x2.h1_2,
    private val offsetState: x2.c1_2<Any?>,
    private val containerState: x2.h1_2,
    private val bitmapState: x2.c1_2<Any?>,
    private val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures { _, pan, gestureZoom, _ ->
            val bitmap = bitmapState.value as Bitmap? ?: return@detectTransformGestures
            val zoom = (zoomState.g() * gestureZoom).coerceIn(1f, 3.2f)
            zoomState.h(zoom)
            val moved = r3.b_2(ImageUtils.getOffset(offsetState)).real + pan
            offsetState.value = r3.b_2(ImageUtils.clampOffset(moved.packedValue, containerState.g(), zoom, bitmap))
        }
    }
}
