/*
 * Draws a dome-shaped outline with a flat base, a short vertical stroke rising from its apex and a
 * small lower half-oval beneath it, all in waveColor with round caps. Every coordinate is a
 * fraction of the draw area's width or height, so the figure stretches to fit non-square areas
 * while the stroke width stays fixed in dp. When highlighted is true, a diagonal line is drawn
 * across the whole figure last.
 */
package app.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class BackgroundWaveDrawer(
    val waveColor: Color,
    val highlighted: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Converted with the scope's density, so the stroke is 1.7dp on any screen whatever the
        // area's size.
        val width = with(drawScope) { 1.7.dp.toPx() }
        val path = Path().apply {
            // Starts at the left foot; the four curves climb to the apex at 50% width and 16%
            // height, then descend symmetrically, so on a 100x100 area the path runs from (18,72)
            // through (50,16) to (82,72).
            moveTo(drawScope.size.width * 0.18f, drawScope.size.height * 0.72f)
            cubicTo(
                drawScope.size.width * 0.28f,
                drawScope.size.height * 0.63f,
                drawScope.size.width * 0.30f,
                drawScope.size.height * 0.56f,
                drawScope.size.width * 0.30f,
                drawScope.size.height * 0.41f,
            )
            cubicTo(
                drawScope.size.width * 0.30f,
                drawScope.size.height * 0.24f,
                drawScope.size.width * 0.39f,
                drawScope.size.height * 0.16f,
                drawScope.size.width * 0.50f,
                drawScope.size.height * 0.16f,
            )
            cubicTo(
                drawScope.size.width * 0.61f,
                drawScope.size.height * 0.16f,
                drawScope.size.width * 0.70f,
                drawScope.size.height * 0.24f,
                drawScope.size.width * 0.70f,
                drawScope.size.height * 0.41f,
            )
            cubicTo(
                drawScope.size.width * 0.70f,
                drawScope.size.height * 0.56f,
                drawScope.size.width * 0.72f,
                drawScope.size.height * 0.63f,
                drawScope.size.width * 0.82f,
                drawScope.size.height * 0.72f,
            )
            // Closing adds the straight base from (82%,72%) back to the start.
            close()
        }

        drawScope.drawPath(
            path = path,
            color = waveColor,
            style = Stroke(width = width, cap = StrokeCap.Round)
        )
        drawScope.drawLine(
            color = waveColor,
            start = Offset(drawScope.size.width * 0.5f, drawScope.size.height * 0.10f),
            end = Offset(drawScope.size.width * 0.5f, drawScope.size.height * 0.16f),
            strokeWidth = width,
            cap = StrokeCap.Round
        )
        // Compose measures angles clockwise from the right, so a 0 to 180 sweep is the lower half
        // of an oval spanning 42–58% width and 70–84% height; useCenter false leaves it open.
        drawScope.drawArc(
            color = waveColor,
            startAngle = 0f,
            sweepAngle = 180f,
            useCenter = false,
            topLeft = Offset(drawScope.size.width * 0.42f, drawScope.size.height * 0.70f),
            size = Size(drawScope.size.width * 0.16f, drawScope.size.height * 0.14f),
            style = Stroke(width = width, cap = StrokeCap.Round)
        )
        if (highlighted) {
            drawScope.drawLine(
                color = waveColor,
                start = Offset(drawScope.size.width * 0.15f, drawScope.size.height * 0.14f),
                end = Offset(drawScope.size.width * 0.85f, drawScope.size.height * 0.85f),
                strokeWidth = width,
                cap = StrokeCap.Round
            )
        }
    }
}
