// Stand-in: Compose ui-graphics DrawScope under the minified name u3.e_2: an interface that extends the
// real DrawScope (and the minified Density i5.c_2) with d() = size and v0() = center (packed longs).
// Its companion holds the DrawScope $default calls that lowered code makes, with the parameters R8 kept
// and the $default mask of the real function (bit i = i-th parameter takes its default):
// M drawRect(color), G drawRoundRect(color), U drawCircle(color), g0 drawCircle(brush),
// X drawLine(color), G0 drawPath(color), x drawArc(color). u3.i_2 builds a Stroke the same way.
// Instance members as lowered blocks call them by parameter name: U(color, stroke, width) = drawCircle
// of radius width around the center in that style, I0(color, topLeft, size, style) = drawOval.
// toPx(dp), drawRoundRect, drawLine and drawCircle take packed colours, points and sizes (DashedCanvasDraw).
// u3.h_2.a is the Fill style. u3.DrawScope (DashedCanvasDraw's) is e_2; u3.StrokeStyle is Stroke. DrawScopeJoin wraps the real scope that a draw modifier hands its block.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u3

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import s3.colorOf

private fun Int.def(bit: Int) = this and (1 shl bit) != 0

interface e_2 : DrawScope, i5.c_2 {
    fun d(): Long = size.packedValue
    fun v0(): Long = center.packedValue
    /** drawContext (withTransform's steps read it: u3's DrawContext.p, i, b). */
    fun j0(): androidx.compose.ui.graphics.drawscope.DrawContext = drawContext
    fun U(color: Long, stroke: DrawStyle, width: Float) = drawCircle(colorOf(color), width, center, style = stroke)
    fun I0(color: Long, topLeft: Long, size: Long, style: DrawStyle) =
        drawOval(colorOf(color), Offset(topLeft), Size(size), style = style)
    /** Dp.toPx as DashedCanvasDraw calls it on the scope. */
    fun toPx(dp: Float): Float = Dp(dp).toPx()
    /** drawRoundRect(color, topLeft, size, cornerRadius, style), packed. */
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle) =
        drawRoundRect(colorOf(color), Offset(topLeft), Size(size),
            CornerRadius(Float.fromBits((cornerRadius shr 32).toInt()), Float.fromBits(cornerRadius.toInt())), style = style)
    /** drawLine(color, start, end, strokeWidth, cap), packed. */
    fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int) =
        drawLine(colorOf(color), Offset(start), Offset(end), strokeWidth, StrokeCap(cap))
    /** drawCircle(color, radius, center, style), packed. */
    fun drawCircle(color: Long, radius: Float, center: Long, style: DrawStyle = Fill) =
        drawCircle(colorOf(color), radius, Offset(center), style = style)
    /** drawCircle(brush, radius, center), packed (story's zoom dial). */
    fun drawCircle(brush: Brush, radius: Float, center: Long) = drawCircle(brush, radius, Offset(center))
    /** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft = [offset], size, style), packed. */
    fun drawArc(color: Long, offset: Long, size: Long, startAngle: Float, sweepAngle: Float, style: DrawStyle) =
        drawArc(colorOf(color), startAngle, sweepAngle, false, Offset(offset), Size(size), style = style)

    companion object {
        /** drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode). */
        @JvmStatic
        fun M(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?,
              colorFilter: Any?, blendMode: Int, mask: Int) {
            val tl = if (mask.def(1)) Offset.Zero else Offset(topLeft)
            scope.drawRect(
                colorOf(color), tl,
                if (mask.def(2)) Size(scope.size.width - tl.x, scope.size.height - tl.y) else Size(size),
                if (mask.def(3)) 1f else alpha,
                if (mask.def(4)) Fill else style ?: Fill,
                null,
                if (mask.def(6)) DrawScope.DefaultBlendMode else BlendMode(blendMode),
            )
        }

        /** drawRect(color, ...) as drawing.DrawScope callers name it; the same parameters and mask as M. */
        @JvmStatic
        fun fillRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?,
                     colorFilter: Any?, blendMode: Int, mask: Int) = M(scope, color, topLeft, size, alpha, style, colorFilter, blendMode, mask)

        /** drawRoundRect(color, topLeft, size, cornerRadius, style); alpha, colorFilter, blendMode default. */
        @JvmStatic
        fun G(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) {
            val tl = if (mask.def(1)) Offset.Zero else Offset(topLeft)
            scope.drawRoundRect(
                colorOf(color), tl,
                if (mask.def(2)) Size(scope.size.width - tl.x, scope.size.height - tl.y) else Size(size),
                if (mask.def(3)) CornerRadius.Zero else CornerRadius(cornerRadius),
                if (mask.def(4)) Fill else style ?: Fill,
            )
        }

        /** drawCircle(color, radius, center, style, blendMode); alpha and colorFilter default. */
        @JvmStatic
        fun U(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, blendMode: Int, mask: Int) {
            scope.drawCircle(
                colorOf(color),
                if (mask.def(1)) scope.size.minDimension / 2f else radius,
                if (mask.def(2)) scope.center else Offset(center),
                1f,
                if (mask.def(4)) Fill else style ?: Fill,
                null,
                if (mask.def(6)) DrawScope.DefaultBlendMode else BlendMode(blendMode),
            )
        }

        /** drawCircle(brush, radius, center, style); alpha, colorFilter, blendMode default. */
        @JvmStatic
        fun g0(scope: DrawScope, brush: Brush, radius: Float, center: Long, style: DrawStyle?, mask: Int) {
            scope.drawCircle(
                brush,
                if (mask.def(1)) scope.size.minDimension / 2f else radius,
                if (mask.def(2)) scope.center else Offset(center),
                1f,
                if (mask.def(4)) Fill else style ?: Fill,
            )
        }

        /** drawLine(color, start, end, strokeWidth, cap); pathEffect, alpha, colorFilter, blendMode default. */
        @JvmStatic
        fun X(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
            scope.drawLine(
                colorOf(color), Offset(start), Offset(end),
                if (mask.def(3)) Stroke.HairlineWidth else strokeWidth,
                if (mask.def(4)) Stroke.DefaultCap else StrokeCap(cap),
            )
        }

        /** drawPath(path, color, style, blendMode); alpha and colorFilter default. */
        @JvmStatic
        fun G0(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, blendMode: Int, mask: Int) {
            scope.drawPath(
                path, colorOf(color), 1f,
                if (mask.def(3)) Fill else style ?: Fill,
                null,
                if (mask.def(5)) DrawScope.DefaultBlendMode else BlendMode(blendMode),
            )
        }

        /** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, style). */
        @JvmStatic
        fun x(scope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long,
              style: DrawStyle?, mask: Int) {
            val tl = if (mask.def(4)) Offset.Zero else Offset(topLeft)
            scope.drawArc(
                colorOf(color), startAngle, sweepAngle, false, tl,
                if (mask.def(5)) Size(scope.size.width - tl.x, scope.size.height - tl.y) else Size(size),
                1f,
                if (mask.def(7)) Fill else style ?: Fill,
            )
        }
    }
}

/** The Fill draw style (h_2.a). */
object h_2 {
    @JvmField val a: Fill = Fill
}

/** A real DrawScope seen as u3.e_2. */
class DrawScopeJoin private constructor(@JvmField val real: DrawScope) : e_2, DrawScope by real {
    companion object {
        @JvmStatic fun wrap(scope: DrawScope): e_2 = scope as? e_2 ?: DrawScopeJoin(scope)
    }
}

/** Stroke(width, miter, cap, join, pathEffect) with its $default mask. */
fun i_2(width: Float, miter: Float = 0f, cap: Int = 0, join: Int = 0, pathEffect: PathEffect? = null, mask: Int = 30): Stroke =
    Stroke(
        if (mask.def(0)) 0f else width,
        if (mask.def(1)) Stroke.DefaultMiter else miter,
        if (mask.def(2)) Stroke.DefaultCap else StrokeCap(cap),
        if (mask.def(3)) Stroke.DefaultJoin else StrokeJoin(join),
        if (mask.def(4)) null else pathEffect,
    )
