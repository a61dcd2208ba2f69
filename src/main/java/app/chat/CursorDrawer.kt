/*
 * Draws a chat text-selection handle inside a Compose draw scope, as a function object that can
 * stand in for a DrawScope lambda. The horizontal base comes from the alignment and the corner
 * offset, and the vertical base comes from offsetY. Both are shifted by the difference between the
 * packed position and anchor coordinates. The style picks one of two filled outlines in
 * ChatColors.handleColor: a wider capsule for Granularity.Cursor and a narrower, taller shape for
 * any other value.
 */
package app.chat

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.dp

class CursorDrawer(
    private val position: Long,
    private val anchor: Long,
    private val alignment: TabAlignment,
    private val cornerOffset: Int,
    private val offsetY: Int,
    private val style: Granularity,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val backArrowWidth = 13.dp.toPx()
            val reverseHeight = 38.dp.toPx()
            val initialTopPadding = 8.dp.toPx()
            val paddingStart = 3.dp.toPx()
            // position packs two float coordinates, anchor two int coordinates
            val keyboardWidth = Float.fromBits((position shr 32).toInt()) - (anchor shr 32).toInt()
            val elevationX =
                Float.fromBits((position and 0xffffffffL).toInt()) - (anchor and 0xffffffffL).toInt()

            // CENTER divides the width as an int before converting back, so a 301px-wide scope
            // centres at 150f and drops the half pixel.
            var finalX = when (alignment) {
                TabAlignment.RIGHT -> size.width - cornerOffset
                TabAlignment.CENTER -> (size.width.toInt() / 2).toFloat()
                TabAlignment.LEFT -> cornerOffset.toFloat()
            }

            finalX += keyboardWidth

            val finalY = offsetY + elevationX

            // translate applies only the vertical offset, because finalX is already built into the
            // path coordinates.
            translate(left = 0f, top = finalY) {
                if (style == Granularity.Cursor) {
                    val capsuleWidth = 26.dp.toPx()
                    val capsuleHeight = 35.dp.toPx()
                    val capsulePadding = 8.dp.toPx()
                    val crossBarThickness = 4.dp.toPx()

                    val halfWidth = capsuleWidth / 2f
                    val left = finalX - halfWidth
                    val right = finalX + halfWidth

                    // The outline starts at a tip on top at finalX and runs down the right side
                    // from capsulePadding. Quadratic curves round the bottom corners over
                    // crossBarThickness, and the path closes back up the left side. At density 2
                    // the capsule is 52px wide, so its edges sit 26px either side of finalX.
                    val cursorPath =
                        Path().apply {
                            moveTo(finalX, 0f)
                            lineTo(right, capsulePadding)
                            lineTo(right, capsuleHeight - crossBarThickness)
                            quadraticBezierTo(
                                x1 = right,
                                y1 = capsuleHeight,
                                x2 = right - crossBarThickness,
                                y2 = capsuleHeight,
                            )
                            lineTo(left + crossBarThickness, capsuleHeight)
                            quadraticBezierTo(
                                x1 = left,
                                y1 = capsuleHeight,
                                x2 = left,
                                y2 = capsuleHeight - crossBarThickness,
                            )
                            lineTo(left, capsulePadding)
                            close()
                        }
                    drawPath(path = cursorPath, color = ChatColors.handleColor)
                } else {
                    val halfWidth = backArrowWidth / 2f
                    val right = finalX + halfWidth
                    val left = finalX - halfWidth

                    val cursorPath =
                        Path().apply {
                            moveTo(finalX, 0f)
                            lineTo(right, initialTopPadding)
                            lineTo(right, reverseHeight - paddingStart)
                            quadraticBezierTo(right, reverseHeight, right - paddingStart, reverseHeight)
                            lineTo(left + paddingStart, reverseHeight)
                            quadraticBezierTo(left, reverseHeight, left, reverseHeight - paddingStart)
                            lineTo(left, initialTopPadding)
                            close()
                        }

                    drawPath(path = cursorPath, color = ChatColors.handleColor)
                }
            }
        }
    }
}
