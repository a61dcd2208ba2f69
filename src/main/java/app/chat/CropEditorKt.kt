package app.chat

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * The crop editor's helpers that its handlers call by the facade name CropEditorKt (R8 outlined
 * them). States hold the pan as an Offset (as CropStateReads reads it), the container size as an
 * IntSize box (i5.l, as RotationApplier and CropRectUpdater cast it) and the zoom in a float state.
 * The image is drawn as ImageUtils.clampOffset lays it out: centred in the container, scaled by the
 * fit scale and the zoom, moved by the pan, and turned by the rotation about its centre.
 */
object CropEditorKt {
    /** Linear step from [start] to [end]; 0 gives start, 1 gives end. */
    @JvmStatic
    fun lerpFloat(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction

    /** Each edge of the rect stepped from [start] toward [end] by [fraction]. */
    @JvmStatic
    fun lerpRect(start: r3.c_2, end: r3.c_2, fraction: Float): r3.c_2 = r3.c_2(
        lerpFloat(start.a, end.a, fraction),
        lerpFloat(start.b, end.b, fraction),
        lerpFloat(start.c, end.c, fraction),
        lerpFloat(start.d, end.d, fraction),
    )

    /** The packed container size held by [state] (0 when none is measured yet). */
    @JvmStatic
    fun getSizeValue(state: x2.c1_2<*>): Long = when (val value = state.value) {
        is i5.l -> value.a
        is IntSize -> value.packedValue
        else -> 0L
    }

    /** The packed pan held by [state] (0 when none is stored yet). */
    @JvmStatic
    fun getOffsetValue(state: x2.c1_2<*>): Long = when (val value = state.value) {
        is Offset -> value.packedValue
        is r3.b_2 -> value.a
        else -> 0L
    }

    /** Stores the packed pan [packed] in [state] as an Offset (the top-level setOffsetValue). */
    @JvmStatic
    fun setOffsetValue(state: x2.c1_2<Any?>, packed: Long) = app.chat.setOffsetValue(state, packed)

    /** Writes the zoom into the editor's float state (the top-level setAnimatedScale). */
    @JvmStatic
    fun setAnimatedScale(state: x2.h1_2, scale: Float) = app.chat.setAnimatedScale(state, scale)

    /**
     * Clamps a pan and zoom so that the turned image still covers [cropRect]: the zoom is raised
     * until the crop rect's extent (seen in the image's turned frame) fits in the image, then the
     * pan is limited so the crop rect stays inside it. Without a bitmap or a measured container the
     * pan resets to (0, 0), as ImageUtils.clampOffset does.
     */
    @JvmStatic
    fun computeCropResult(
        pan: Long,
        zoom: Float,
        rotationDegrees: Float,
        cropRect: r3.c_2,
        containerSize: Long,
        bitmap: Bitmap?,
        fitScale: Float,
    ): ClampedImageTransform {
        // Packed as IntSize packs it: width in the high 32 bits, height in the low 32.
        val containerW = (containerSize shr 32).toInt()
        val containerH = (containerSize and 0xffffffffL).toInt()
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0 || containerW <= 0 || containerH <= 0 || fitScale <= 0f) {
            return ClampedImageTransform(zoom, 0L)
        }
        val radians = Math.toRadians(rotationDegrees.toDouble())
        val cosA = cos(radians).toFloat()
        val sinA = sin(radians).toFloat()
        val cropW = cropRect.c - cropRect.a
        val cropH = cropRect.d - cropRect.b
        // The crop rect's extent along the image's own axes.
        val extentW = cropW * abs(cosA) + cropH * abs(sinA)
        val extentH = cropW * abs(sinA) + cropH * abs(cosA)
        val baseW = bitmap.width * fitScale
        val baseH = bitmap.height * fitScale
        val clampedZoom = max(zoom, max(extentW / baseW, extentH / baseH))
        val imageW = baseW * clampedZoom
        val imageH = baseH * clampedZoom

        val start = Offset(pan)
        val centerX = containerW / 2f + start.x
        val centerY = containerH / 2f + start.y
        val cropCenterX = (cropRect.a + cropRect.c) / 2f
        val cropCenterY = (cropRect.b + cropRect.d) / 2f
        // The crop centre relative to the image centre, in the image's turned frame.
        val dx = cropCenterX - centerX
        val dy = cropCenterY - centerY
        val localX = dx * cosA + dy * sinA
        val localY = -dx * sinA + dy * cosA
        val limitX = ((imageW - extentW) / 2f).coerceAtLeast(0f)
        val limitY = ((imageH - extentH) / 2f).coerceAtLeast(0f)
        val clampedX = localX.coerceIn(-limitX, limitX)
        val clampedY = localY.coerceIn(-limitY, limitY)
        // Back to screen axes: the image centre that keeps the crop centre at the clamped place.
        val newCenterX = cropCenterX - (clampedX * cosA - clampedY * sinA)
        val newCenterY = cropCenterY - (clampedX * sinA + clampedY * cosA)
        val newPan = Offset(newCenterX - containerW / 2f, newCenterY - containerH / 2f)
        return ClampedImageTransform(clampedZoom, newPan.packedValue)
    }
}
