package app.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** The markers DashedCanvasDraw puts on its two points (centres packed as Offsets), drawn in white over their filled circles. */

/** A target: a ring of [ringRadius] around [center] and a dot of [dotRadius] in it, the ring [strokeWidth] wide. */
fun DrawScope.drawTargetMarker(center: Long, ringRadius: Float, dotRadius: Float, strokeWidth: Float) {
    val at = Offset(center)
    drawCircle(Color.White, ringRadius, at, style = Stroke(strokeWidth))
    drawCircle(Color.White, dotRadius, at)
}

/** A person within a marker of [radius] around [center]: a head and the shoulders' arc under it, [strokeWidth] wide. */
fun DrawScope.drawPersonMarker(center: Long, radius: Float, strokeWidth: Float) {
    val at = Offset(center)
    val head = radius * 0.22f
    drawCircle(Color.White, head, Offset(at.x, at.y - radius * 0.18f), style = Stroke(strokeWidth))
    val shoulders = radius * 0.42f
    drawArc(
        Color.White, 200f, 140f, false,
        Offset(at.x - shoulders, at.y + radius * 0.12f), Size(shoulders * 2, shoulders * 1.6f),
        style = Stroke(strokeWidth, cap = StrokeCap.Round),
    )
}
