/*
 * Draws one of two shapes into a DrawScope, chosen by which public constructor set the private
 * mode. The progress-bar form paints a pill-shaped track and clips to it. Inside the clip it draws
 * either a fixed fill from value or, when value is null, a moving blob positioned from a
 * RangeState. The overlay form draws the node's own content and then a brush-filled rectangle.
 */
package update

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.clipPath
import app.internal.RangeState

// Mode 0 draws a rounded progress bar, mode 1 draws the content with a rectangle on top of it
private class ShapePainter private constructor(
    private val mode: Int,
    private val color: Color,
    private val value: Float?,
    private val strokeColor: Color,
    private val index: RangeState?,
    private val brush: Brush?,
    private val topLeft: Offset,
    private val rectSize: Size,
    private val style: DrawStyle?
) : (DrawScope) -> Unit {

    /**
     * Progress-bar form; index is read only when value is null.
     */
    constructor(color: Color, value: Float?, strokeColor: Color, index: RangeState) :
        this(0, color, value, strokeColor, index, null, Offset.Zero, Size.Zero, null)

    /**
     * Overlay form; invoke casts the scope to ContentDrawScope, so this form must only be invoked
     * with a content draw scope.
     */
    constructor(brush: Brush, topLeft: Offset, rectSize: Size, style: DrawStyle) :
        this(1, Color.Unspecified, null, Color.Unspecified, null, brush, topLeft, rectSize, style)

    override fun invoke(drawScope: DrawScope) {
        when (mode) {
            0 -> with(drawScope) {
                val width = this.size.width
                val height = this.size.height
                // Using half the height makes both ends full semicircles; for a height of 8 the
                // radius is 4.
                val cornerRadius = height / 2
                val path = Path()
                path.addRoundRect(RoundRect(0f, 0f, width, height, cornerRadius, cornerRadius))
                drawRoundRect(color = color, cornerRadius = CornerRadius(cornerRadius, cornerRadius))

                // Keep the indicator inside the rounded track
                clipPath(path) {
                    if (value != null) {
                        val v = value.coerceIn(0f, 1f)
                        // Clamping keeps the fill inside the track, and the minimum of height
                        // keeps a tiny value drawn as a full circle: width 200, height 8 and value
                        // 0.02 give 4, which is raised to 8.
                        val fillWidth = (width * v).coerceAtLeast(height)
                        drawRoundRect(
                            color = strokeColor,
                            size = Size(fillWidth, height),
                            cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                        )
                    } else {
                        // Indeterminate: a blob slides from fully left of the track to fully right of it
                        val blobWidth = width * 0.48f
                        val progress = index!!.value
                        // With a width of 100 the blob is 48 wide: progress 0 puts it at -48,
                        // progress 1 at 100, and progress 0.5 at 26.
                        val blobX = (width + blobWidth) * progress - blobWidth
                        drawRoundRect(
                            color = strokeColor,
                            topLeft = Offset(blobX, 0f),
                            size = Size(blobWidth, height),
                            cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                        )
                    }
                }
            }
            else -> with(drawScope as ContentDrawScope) {
                drawContent()
                // Drawing after drawContent puts the rectangle above the content; the !! relies on
                // the overlay constructor, which always supplies brush and style.
                drawRect(brush = brush!!, topLeft = topLeft, size = rectSize, style = style!!)
            }
        }
    }
}
