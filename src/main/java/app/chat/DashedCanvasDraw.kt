/*
 * Draws a dashed square frame with rounded corners, two lines, and two filled, outlined circles
 * with a marker in each, all in one DrawScope pass. The frame's top-left corner also starts the
 * first line, which ends at firstCenter. The second line runs from the second start point to
 * secondCenter. The circles are drawn last, so they sit over the line ends at both centers.
 */
package app.chat

import android.graphics.DashPathEffect
import s3.Color2
import s3.ColorUtils
import s3.PathEffectHolder
import u3.DrawScope
import u3.StrokeStyle

/**
 * The start coordinates, frameSide and markerRadius are used as they are, without toPx. The two
 * centers arrive already packed.
 */
class DashedCanvasDraw(
    @JvmField val startX: Float,
    @JvmField val startY: Float,
    @JvmField val frameSide: Float,
    @JvmField val firstCenter: Long,
    @JvmField val secondStartX: Float,
    @JvmField val secondStartY: Float,
    @JvmField val secondCenter: Long,
    @JvmField val markerRadius: Float
) : (DrawScope) -> Unit {

    // Points and sizes are packed into one long: x in the high 32 bits, y in the low 32 bits.
    override fun invoke(scope: DrawScope) {
        // The frame and both lines use this base color at 0.92 alpha.
        val baseColor = ColorUtils.fromArgb(4288322206L)
        val frameColor = Color2.withAlpha(0.92f, baseColor)
        val left = startX
        val leftBits = left.toRawBits().toLong()
        val top = startY
        val topLeft = (leftBits shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
        val side = frameSide
        // The side fills both halves, so the frame is square: side 100f gives a width and height
        // of 100.
        val frameSize = (side.toRawBits().toLong() shl 32) or (side.toRawBits().toLong() and 0xffffffffL)
        val corner = 7f
        val cornerX = scope.toPx(corner)
        val cornerY = scope.toPx(corner)
        // The low half is masked after toLong, so that sign extension of a negative Int cannot
        // overwrite the x bits in the high half.
        val cornerXBits = cornerX.toRawBits().toLong()
        val cornerYBits = cornerY.toRawBits()
        val dashWidth = scope.toPx(1.4f)
        // Dashes are 6 units on and 4 off after toPx, and a phase of 0 starts the pattern with a
        // dash at the path's beginning.
        val intervals = floatArrayOf(scope.toPx(6f), scope.toPx(4f))
        val effect = DashPathEffect(intervals, 0.0f)
        val dashEffect = PathEffectHolder(effect)
        scope.drawRoundRect(
            frameColor,
            topLeft,
            frameSize,
            (cornerXBits shl 32) or (cornerYBits.toLong() and 0xffffffffL),
            StrokeStyle(dashWidth, pathEffect = dashEffect)
        )
        val firstLineColor = Color2.withAlpha(0.92f, baseColor)
        // Packs the same corner as topLeft, so the first line starts at the frame's top-left
        // corner.
        val firstLineStart = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
        val lineWidth = 1.5f
        val firstLineWidth = scope.toPx(lineWidth)
        val firstPoint = firstCenter
        scope.drawLine(firstLineColor, firstLineStart, firstPoint, firstLineWidth, 1)
        val secondLineColor = Color2.withAlpha(0.92f, baseColor)
        val secondLineStart =
            (secondStartX.toRawBits().toLong() shl 32) or (secondStartY.toRawBits().toLong() and 0xffffffffL)
        val secondLineWidth = scope.toPx(lineWidth)
        val secondPoint = secondCenter
        scope.drawLine(secondLineColor, secondLineStart, secondPoint, secondLineWidth, 1)
        val firstFill = ColorUtils.fromArgb(4281297919L)
        val radius = markerRadius
        scope.drawCircle(firstFill, radius, firstPoint)
        val firstOutline = ColorUtils.fromArgb(4291875026L)
        val firstOutlineWidth = scope.toPx(lineWidth)
        scope.drawCircle(firstOutline, radius, firstPoint, style = StrokeStyle(firstOutlineWidth))
        // The marker's sizes scale with the radius: radius 20 gives 9 and 4.2, with a fixed
        // 1.8-unit stroke.
        scope.drawTargetMarker(firstPoint, radius * 0.45f, 0.21f * radius, scope.toPx(1.8f))
        scope.drawCircle(ColorUtils.fromArgb(4281349180L), radius, secondPoint)
        val secondOutline = ColorUtils.fromArgb(4291875026L)
        val secondOutlineWidth = scope.toPx(lineWidth)
        scope.drawCircle(secondOutline, radius, secondPoint, style = StrokeStyle(secondOutlineWidth))
        // The second marker takes the full radius and a 2-unit stroke.
        scope.drawPersonMarker(secondPoint, radius, scope.toPx(2f))
    }
}
