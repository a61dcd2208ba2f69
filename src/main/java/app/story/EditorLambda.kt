/*
 * A single callable that switches on kind to do one of five jobs with target and its argument:
 * draw a dial with ticks and frames, advance a playback clock, add a clamped delta to a float
 * state, set a layer's alpha, or set a layer's rotation. The progress field is reused by each job
 * as dial position, time divisor, upper bound, fade distance or rotation factor. invoke casts
 * target and its argument to the types its branch needs, so a mismatched pair throws
 * ClassCastException.
 */
package app.story

import app.chat.DoodlePreviewTransform
import app.chat.state.ChatState
import app.chat.state.FramePainter
import app.internal.NavHostState
import app.internal.isPaused
import app.internal.moveTo
import app.internal.offsetHolder
import app.internal.pending
import app.internal.startTime
import app.internal.state
import app.state2.FloatState
import app.state2.MutableState
import brush.Brushes
import drawing.DrawScope
import drawing.StrokeStyle
import graphics.Color2
import graphics.ColorUtils
import graphics.GraphicsLayerScope
import kotlin.math.abs
import kotlin.math.roundToLong
import transform.DrawTransform

class EditorLambda(
    val progress: Float,
    val target: Any?,
    val kind: Int
) : (Any?) -> Any {

    /**
     * Same fields with target given first; it only reorders the arguments.
     */
    constructor(target: Any?, progress: Float, kind: Int) : this(progress, target, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Offsets and sizes are packed into a Long: x (width) in the high 32 bits, y (height) in the low 32 bits
                val centers = target as List<Pair<Number, ChatState>>
                val drawScope = p1 as DrawScope
                // Radius is 0.6 of the high half of d().
                val radius = 0.6f * Float.fromBits((drawScope.d() shr 32).toInt())
                val strokeWidth = drawScope.toPx(28f)
                // Center x is half the high half of d() and center y is radius + strokeWidth, so
                // the top of the circle lies strokeWidth below the top edge.
                val center = ((Float.fromBits((drawScope.d() shr 32).toInt()) / 2.0f).toRawBits().toLong() shl 32) or
                    ((radius + strokeWidth).toRawBits().toLong() and 0xffffffffL)
                val centerX = Float.fromBits((center shr 32).toInt())
                // The arc's square of side 2·radius shares the circle's center; with start 180 and
                // sweep 180 only the upper half is stroked.
                val arcTopLeft = ((centerX - radius).toRawBits().toLong() shl 32) or
                    (strokeWidth.toRawBits().toLong() and 0xffffffffL)
                val diameter = radius * 2.0f
                val arcSize = (diameter.toRawBits().toLong() shl 32) or (diameter.toRawBits().toLong() and 0xffffffffL)
                // The gradient runs from strokeWidth down to the low half of d().
                drawScope.drawCircle(
                    brush = Brushes.verticalGradient(
                        listOf(
                            Color2(ColorUtils.colorOf(0xD9202022)),
                            Color2(ColorUtils.colorOf(0xBA09090B))
                        ),
                        startY = strokeWidth,
                        endY = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()),
                    ),
                    radius = radius,
                    center = center,
                )
                // Two arcs over the same path: a wide faint band, then a thin brighter rim on top.
                drawScope.drawArc(
                    color = Color2.withAlpha(0.06f, Color2.White),
                    offset = arcTopLeft,
                    size = arcSize,
                    startAngle = 180f,
                    sweepAngle = 180f,
                    style = StrokeStyle(strokeWidth = drawScope.toPx(7f)),
                )
                drawScope.drawArc(
                    color = Color2.withAlpha(0.14f, Color2.White),
                    offset = arcTopLeft,
                    size = arcSize,
                    startAngle = 180f,
                    sweepAngle = 180f,
                    style = StrokeStyle(strokeWidth = drawScope.toPx(.8f)),
                )
                val ticks = 120
                val rack = 240
                // Each of the 121 ticks sits at (i/120 - progress)·240 degrees; with progress 0.5,
                // tick 70 is at 20 degrees, and ticks past 88 degrees either way are skipped.
                for (i in 0..ticks) {
                    val aligned = ((i / ticks.toFloat()) - progress) * rack
                    if (abs(aligned) > 88f) continue
                    // Every fifth tick is major: longer, wider and brighter. Alpha fades with
                    // angle, e.g. a major tick at 84 degrees gets 1 - 84/105 = 0.2, kept inside
                    // 0.18..1, times 0.9, giving 0.18.
                    val major = i % 5 == 0
                    drawScope.drawLine(
                        color = Color2.withAlpha((1f - abs(aligned) / 105f).coerceIn(0.18f, 1f) * if (major) .9f else .43f, Color2.White),
                        start = offsetAt(aligned, radius - drawScope.toPx(3f), center),
                        end = offsetAt(aligned, radius - drawScope.toPx(if (major) 13f else 8f), center),
                        strokeWidth = drawScope.toPx(if (major) 1.3f else .70f),
                        cap = 1,
                    )
                }
                // Frames use the same scale, index i mapping to (i - progress)·240 degrees, so
                // whole-number indices are 240 degrees apart and at most one lies within 76
                // degrees; the negated test also skips a NaN angle.
                for ((index, frame) in centers) {
                    val position = (index.toFloat() - progress) * rack
                    if (!(abs(position) <= 76f)) continue
                    val pivot = offsetAt(position, radius - drawScope.toPx(26f), center)
                    val drawContext = drawScope.drawContext
                    val previousSize = drawContext.size
                    // The rotation is applied inside a save so it affects only this frame; the
                    // finally block runs even if drawing throws, so later frames and the selector
                    // are not drawn rotated.
                    drawContext.canvas.save()
                    try {
                        (drawContext.transform as DrawTransform).rotate(position, androidx.compose.ui.geometry.Offset(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt())))
                        // The frame keeps its own size and is centered on the pivot, turned by the
                        // same angle as its slot.
                        val left = Float.fromBits((pivot shr 32).toInt()) - frame.size.width.toFloat() / 2.0f
                        val top = Float.fromBits((pivot and 0xffffffffL).toInt()) - frame.size.height.toFloat() / 2.0f
                        FramePainter.draw(
                            drawScope,
                            frame,
                            (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                        )
                    } finally {
                        // restores the canvas and the previous draw size
                        kotlin.collections.c_2.y(drawContext, previousSize)
                    }
                }
                // Drawn last so it stays over ticks and frames; it runs straight down at centerX
                // from toPx(2) above strokeWidth to toPx(15) below it.
                val selector = (centerX.toRawBits().toLong() shl 32) or
                    ((strokeWidth - drawScope.toPx(2f)).toRawBits().toLong() and 0xffffffffL)
                drawScope.drawLine(
                    color = ColorUtils.colorOf(0xFFFFD569),
                    start = selector,
                    end = (centerX.toRawBits().toLong() shl 32) or
                        ((drawScope.toPx(15f) + strokeWidth).toRawBits().toLong() and 0xffffffffL),
                    strokeWidth = drawScope.toPx(2f),
                    cap = 1,
                )
            }

            1 -> {
                val host = target as NavHostState
                val ts = p1 as Long
                // While paused nothing changes, not even the start time.
                if (!host.isPaused()) {
                    // Long.MIN_VALUE marks an unstarted clock: the first unpaused frame becomes
                    // time zero and turns visibility on.
                    if (host.startTime.value == Long.MIN_VALUE) {
                        host.startTime.value = ts
                        host.state.visibility.value = true
                    }
                    val raw = ts - host.startTime.value
                    // A progress of 0 keeps raw elapsed time and avoids dividing by zero;
                    // otherwise time is divided, e.g. 1000 elapsed with progress 2 gives 500.
                    val scaled = if (progress == 0f) raw else (raw / progress.toDouble()).roundToLong()
                    // offsetHolder follows the clock only while no pending value is set; immediate
                    // is true only for progress 0.
                    if (host.pending == null) host.offsetHolder.value = scaled
                    host.moveTo(scaled, immediate = progress == 0f)
                }
            }

            2 -> {
                val progressLong = target as MutableState<Float>
                val i = p1 as Float
                // The sum is kept within 0..progress: 0.9 plus 0.3 with progress 1 gives 1.0.
                // coerceIn throws if progress is negative.
                progressLong.value = (progressLong.value + i).coerceIn(0f, progress)
            }

            3 -> {
                val offset = target as FloatState
                val dog = p1 as GraphicsLayerScope
                // Alpha rises as the offset goes negative: offset -50 with progress 100 gives 0.5,
                // and any offset at or above 0 gives 0.
                dog.alpha = (-offset.value / progress).coerceIn(0f, 1f)
            }

            else -> {
                val transform = target as DoodlePreviewTransform
                val ex = p1 as GraphicsLayerScope
                // Reached for any kind other than 0 to 3; progress scales the stored rotation,
                // e.g. 90 degrees at 0.5 gives 45.
                ex.rotationZ = transform.rotation * progress
            }
        }
        return Unit
    }
}
