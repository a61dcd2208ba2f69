package app.photo

import android.graphics.Bitmap
import app.chat.ImageUtils

/**
 * The crop area's size (onSizeChanged of PhotoCropContent's 282 dp box): keeps its smaller side, at least 1,
 * as the container size, then clamps the pan to it with ImageUtils.clampOffset, so that a new size never
 * leaves the photo short of the circle. kind is its case in the merged class (23).
 */
class SizeChangedHandler(
    private val containerState: Any?,
    private val offsetState: x2.c1_2<Any?>,
    private val zoomState: Any?,
    private val bitmapState: x2.c1_2<Any?>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(size: Any?) {
        val packed = (size as i5.l).a
        val container = containerState as x2.h1_2
        container.h(minOf((packed shr 32).toInt(), packed.toInt()).toFloat().coerceAtLeast(1f))
        val clamped = ImageUtils.clampOffset(ImageUtils.getOffset(offsetState), container.g(), (zoomState as x2.h1_2).g(), bitmapState.value as Bitmap?)
        offsetState.value = r3.b_2(clamped)
    }
}
