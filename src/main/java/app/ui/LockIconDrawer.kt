/*
 * Draws a padlock into a DrawScope, driven by one progress value: the shackle lifts and swings
 * open while the whole icon dips, grows past full size and settles back. Every shape is placed in
 * 64-unit icon coordinates and multiplied by iconScale. The body and keyhole are drawn after the
 * shackle, so they sit on top of it.
 */
package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale

class LockIconDrawer(
    private val progress: Float,
    private val fillColor: Color,
    private val accentColor: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val lockProgress = progress.coerceIn(0f, 1f)
            // openBlend maps progress 0.12..0.54 onto 0..1, and openT smooths it with a smoothstep
            // curve. For example, progress 0.33 gives openBlend 0.5 and openT 0.5, so dx is 4 and
            // dy is -14. Above 0.54 openT stays at 1, so the shackle stays fully open.
            val openBlend = ((lockProgress - 0.12f) / 0.42f).coerceIn(0f, 1f)
            val openT = openBlend * openBlend * (3f - 2f * openBlend)
            val solidAmount: Float
            // The three ranges join without jumps: solidAmount falls from 1 to 0.96 by 0.12, rises
            // to 1.06 by 0.54, then eases back to 1 at full progress. For example, 0.77 gives
            // settle 0.5 and a scale of 1.015.
            when {
                lockProgress < 0.12f -> {
                    solidAmount = 1f - lockProgress * 0.04f / 0.12f
                }
                lockProgress < 0.54f -> {
                    solidAmount = 0.96f + openT * 0.10f
                }
                else -> {
                    val settle = 1f - (lockProgress - 0.54f) / 0.46f
                    solidAmount = 1f + 0.06f * settle * settle
                }
            }

            val scaleX = solidAmount
            val scaleY = solidAmount
            // Shackle lift in icon units and shackle rotation in degrees.
            val dx = openT * 8f
            val dy = openT * -28f

            // The icon is laid out on a 64 x 64 grid.
            val iconScale = size.minDimension / 64f
            scale(scaleX, scaleY, pivot = center) {
                val shackleLeft = 20f * iconScale
                val shackleBottom = 32f * iconScale
                val shackleRight = 44f * iconScale
                // Compose rotates positive degrees clockwise, so the negative dy swings the
                // shackle counter-clockwise about the foot of its left leg.
                rotate(dy, pivot = Offset(shackleLeft, shackleBottom)) {
                    val shacklePath = Path()
                    shacklePath.moveTo(shackleLeft, shackleBottom)
                    val archStartY = (18f - dx) * iconScale
                    shacklePath.lineTo(shackleLeft, archStartY)
                    val archTopY = (3f - dx) * iconScale
                    // Both control points sit at archTopY, so the drawn peak lies below them: when
                    // closed it reaches y 6.75 units, not 3.
                    shacklePath.cubicTo(shackleLeft, archTopY, shackleRight, archTopY, shackleRight, archStartY)
                    shacklePath.lineTo(shackleRight, (29f - dx) * iconScale)
                    drawPath(
                        path = shacklePath,
                        color = fillColor,
                        style = Stroke(width = iconScale * 5f, cap = StrokeCap.Round)
                    )
                }
                // The body spans x 10 to 54 and y 26 to 59 in icon units, covering the lower ends
                // of the shackle legs.
                drawRoundRect(
                    color = fillColor,
                    topLeft = Offset(10f * iconScale, 26f * iconScale),
                    size = Size(shackleRight, 33f * iconScale),
                    cornerRadius = CornerRadius(iconScale * 8f, iconScale * 8f)
                )
                val keyholeY = 39f * iconScale
                drawCircle(
                    color = accentColor,
                    radius = iconScale * 3.3f,
                    center = Offset(32f * iconScale, keyholeY)
                )
                // The slot is 3 units wide starting at x 30.5, so it is centred under the circle,
                // and it runs 9 units down from the circle's centre.
                drawRoundRect(
                    color = accentColor,
                    topLeft = Offset(30.5f * iconScale, keyholeY),
                    size = Size(iconScale * 3f, 9f * iconScale),
                    cornerRadius = CornerRadius(iconScale * 1.5f, iconScale * 1.5f)
                )
            }
        }
    }
}
