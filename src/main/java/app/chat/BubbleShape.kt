/*
 * Builds a closed outline into the given Path: a pill of height h with straight top and bottom
 * edges and two rounded ends, each end drawn as two cubic curves. The bias is clamped to [-1, 1].
 * A positive bias pulls the right end's outermost point inward, lowers it, and raises the left
 * end's point. A negative bias pulls the left end inward and shifts the points the other way.
 */
package app.chat

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/** Path builder for a generic shape: a pill whose sides bulge and shift with [bias]. */
class BubbleShape(val bias: Float) : (Path, Size, LayoutDirection) -> Unit {

    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        with(path) {
            val w = size.width
            val h = size.height
            val r = h / 2f
            // k is the usual Bezier handle length for approximating a quarter circle of radius r,
            // so a zero bias gives plain semicircular ends.
            val k = r * 0.5522848f
            val clampedBias = bias.coerceIn(-1f, 1f)
            // Example with bias 0.5 and h 40: rightBulge = w - 2.4, tilt 20, centerShift 2.2, so
            // rightCenterY 22.2, leftCenterY 17.8, edge 1.8, and leftBulge stays 0.
            val rightBulge = w - clampedBias.coerceAtLeast(0f) * h * 0.12f
            val leftBulge = (-clampedBias).coerceAtLeast(0f) * h * 0.12f
            val tilt = clampedBias * h
            val centerShift = 0.11f * tilt
            val rightCenterY = r + centerShift
            val leftCenterY = r - centerShift
            val edge = tilt * 0.09f

            moveTo(r, 0f)
            val right = w - r
            lineTo(right, 0f)
            val rightControl = right + k
            // Capping the inner control points at w keeps every control point, and so the whole
            // curve, inside the width.
            cubicTo(rightControl, 0f, (rightBulge + edge).coerceAtMost(w), rightCenterY - k, rightBulge, rightCenterY)
            cubicTo((rightBulge - edge).coerceAtMost(w), rightCenterY + k, rightControl, h, right, h)
            lineTo(r, h)
            val leftControl = r - k
            cubicTo(leftControl, h, (leftBulge - edge).coerceAtLeast(0f), leftCenterY + k, leftBulge, leftCenterY)
            cubicTo((leftBulge + edge).coerceAtLeast(0f), leftCenterY - k, leftControl, 0f, r, 0f)
            close()
        }
    }
}
