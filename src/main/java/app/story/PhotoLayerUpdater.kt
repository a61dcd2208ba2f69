/*
 * Each pass reads progress, derives a position, one scale factor and an EdgeShape from bounds, the
 * target size and the drag offsets, and writes them onto the s3.r0_2 argument.
 */
package app.story
import bare.L1 as l1

import kotlin.math.min

// Moves and scales the layer from bounds to the full target size as progress goes from 0 to 1.
class PhotoLayerUpdater(
    val progress: l1.c_2<*, *>,
    val minWidth: Float,
    val minHeight: Float,
    val bounds: r3.c_2,
    val visibleState: x2.c1_2<Boolean>,
    val baseWidth: x2.h1_2,
    val offsetX: x2.h1_2,
    val offsetY: x2.h1_2
) : (s3.r0_2) -> Unit {
    override fun invoke(p1: s3.r0_2) {
        val progress = (this.progress.d() as Number).toFloat()
        // Drag offsets are weighted by threshold: progress over baseWidth clamped to 0..1 when
        // visible, 0 if baseWidth is not positive, and full weight when hidden.
        val threshold = if (visibleState.value) {
            val width = baseWidth.g()
            if (width > 0f) (progress / width).coerceIn(0f, 1f) else 0f
        } else {
            1f
        }
        val left = bounds.a
        val top = bounds.b
        val imageWidth = bounds.c - left
        val imageHeight = bounds.d - top
        val offset = offsetX.g() * threshold
        val offsetY = this.offsetY.g() * threshold
        val thickness = 12f * p1.g0.a()
        val targetWidth = minWidth.coerceAtLeast(1f)
        val targetHeight = minHeight.coerceAtLeast(1f)
        val value = progress.coerceIn(0f, 1f)
        // A downward drag shrinks the layer by at most 4%: with targetHeight 1000, offsetY 200
        // gives 0.98 and offsetY 500 caps at 0.96.
        val dragScale = 1f - (offsetY.coerceAtLeast(0f) / targetHeight * 0.1f).coerceIn(0f, 0.04f)
        val currentWidth = ((targetWidth - imageWidth) * value + imageWidth).coerceAtLeast(1f) * dragScale
        val currentHeight = ((targetHeight - imageHeight) * value + imageHeight).coerceAtLeast(1f) * dragScale
        // One factor serves both axes; with imageWidth 200, targetWidth 1000 and value 0.5,
        // currentWidth is 600 and scaleX 0.6.
        val scaleX = currentWidth / targetWidth
        val targetSide = min(targetHeight, currentHeight / scaleX)
        // Dividing by scaleX offsets the scaling; thickness runs from half the image width at
        // value 0 to thickness at value 1.
        val thicknessPx = (imageWidth / 2f * (1f - value) + thickness * value) / scaleX
        p1.y(
            offset * 0.22f + (targetWidth / 2f * value + (left + imageWidth / 2f) * (1f - value)) - targetWidth / 2f
        )
        p1.z(
            dragScale * targetHeight / 2f * value + (imageHeight / 2f + top) * (1f - value) + offsetY - targetHeight / 2f
        )
        p1.m(scaleX)
        p1.n(scaleX)
        p1.r(
            EdgeShape(
                startOffset = (targetHeight - targetSide) / 2f,
                length = targetSide,
                thickness = thicknessPx,
            )
        )
        p1.g(true)
    }
}
