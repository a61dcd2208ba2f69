// Stand-in: ui-graphics' DrawScope under the readable name app.draw.DrawScope, with the look-alike members the app's
// R8-merged pools (MultiFunction's icon drawings) call, colours, offsets and sizes packed in Longs as lowered code
// passes them; each hands on to the real DrawScope: toPx(dp), size() (packed), drawSegment = drawLine (cap 1 =
// round), drawCircle, drawRoundedRect = drawArc (start and sweep angles, no centre), drawPath, drawContext();
// StrokeStyle(width, cap) = Stroke.
package app.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope

private fun offset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
private fun size(packed: Long) = Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
private fun cap(cap: Int) = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }

/** dp to pixels. */
fun DrawScope.toPx(dp: Float): Float = dp.dp.toPx()

/** The drawing area's size, packed (width in the high bits). */
fun DrawScope.size(): Long = size.packedValue

/** drawLine(color, start, end, strokeWidth, cap). */
fun DrawScope.drawSegment(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int) =
    drawLine(Color(color.toULong()), offset(start), offset(end), strokeWidth, cap(cap))

/** drawCircle(color, radius, center, style). */
fun DrawScope.drawCircle(color: Long, radius: Float, center: Long, style: DrawStyle = Fill) =
    drawCircle(Color(color.toULong()), radius, offset(center), style = style)

/** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, style). */
fun DrawScope.drawRoundedRect(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle) =
    drawArc(Color(color.toULong()), startAngle, sweepAngle, false, offset(topLeft), size(size), style = style)

/** drawPath(path, color). */
fun DrawScope.drawPath(path: Path, color: Long) = drawPath(path, Color(color.toULong()))

/** The draw context. */
fun DrawScope.drawContext(): DrawContext = drawContext

/** The context's size, packed. */
fun DrawContext.size(): Long = size.packedValue

/** The context's canvas. */
fun DrawContext.canvas() = canvas

/** Stroke(width, cap = cap 1 round, 2 square, else butt). */
fun StrokeStyle(width: Float, cap: Int = 0): Stroke = Stroke(width, cap = cap(cap))
