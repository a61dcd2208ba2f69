/*
 * Paints a divider into the given draw scope by issuing drawing calls in a fixed order, so later
 * strokes land on top of earlier ones. First comes a dashed shape anchored at the corner of
 * `bounds`, then two lines starting at the left and right edges. After that come two groups of
 * calls, one for `lineColor` and one for `accentColor`, each ending in a `CanvasExt` marker. Every
 * length is scaled through `drawScope.h0` before use, and the fill colours come from the packed
 * `Long` constants in the companion.
 */
package app.chat

import android.graphics.DashPathEffect

class ChatDividerCanvas(
    val bounds: r3.c_2,
    val lineColor: Long,
    val accentColor: Long,
    val strokeWidth: Float
) : (u3.e_2) -> Unit {

    override operator fun invoke(drawScope: u3.e_2) {
        // The same `border` colour is reused three times, each time through `s3.w_2.c` with 0.92f.
        val border = s3.d0_2.d(CHAT_DIVIDER_BORDER)
        val innerHighlight = s3.w_2.c(0.92f, border)
        val shadowLeft = bounds.k()
        val shadowTop = bounds.i()
        val shadowWidth = drawScope.h0(7f)
        val shadowHeight = drawScope.h0(7f)
        // Corner radii packed as two raw float bit patterns
        val shadowSize = (shadowWidth.toRawBits().toLong() shl 32) or (shadowHeight.toRawBits().toLong() and 0xffffffffL)
        val shadowStroke = drawScope.h0(1.4f)
        // The dash pattern is 6 on and 4 off, both scaled by `h0`, with zero phase.
        val shadowEffect = u3.i_2(
            shadowStroke,
            0f,
            0,
            0,
            s3.j_2(DashPathEffect(floatArrayOf(drawScope.h0(6f), drawScope.h0(4f)), 0f)),
            14
        )
        u3.e_2.G(drawScope, innerHighlight, shadowLeft, shadowTop, shadowSize, shadowEffect, 224)
        val innerHighlight2 = s3.w_2.c(0.92f, border)
        val leftEdge = bounds.k()
        val innerWidth = drawScope.h0(1.5f)
        // Both edge lines use the same call and width, differing only in edge and colour: left
        // with `lineColor`, right with `accentColor`.
        u3.e_2.X(drawScope, innerHighlight2, leftEdge, lineColor, innerWidth, 1, 480)
        val innerHighlight3 = s3.w_2.c(0.92f, border)
        val rightEdge = bounds.e()
        val innerWidth2 = drawScope.h0(1.5f)
        u3.e_2.X(drawScope, innerHighlight3, rightEdge, accentColor, innerWidth2, 1, 480)
        val borderFill = s3.d0_2.d(CHAT_DIVIDER_BORDER_FILL)
        u3.e_2.U(drawScope, borderFill, strokeWidth, lineColor, null, 0, 120)
        val bodyColor = s3.d0_2.d(CHAT_DIVIDER_BODY)
        val innerWidth3 = drawScope.h0(1.5f)
        // This repeats the previous call with a `u3.i_2` stroke of scaled width 1.5 in place of
        // null.
        u3.e_2.U(drawScope, bodyColor, strokeWidth, lineColor, u3.i_2(innerWidth3, 0f, 0, 0, null, 30), 0, 104)
        val shadowRadius = drawScope.h0(1.8f)
        // Marker sizes scale with `strokeWidth`. For example, a `strokeWidth` of 10 gives 4.5 and
        // 2.1.
        CanvasExt.drawStartMarker(drawScope, lineColor, strokeWidth * 0.45f, 0.21f * strokeWidth, shadowRadius)
        val edgeColor = s3.d0_2.d(CHAT_DIVIDER_EDGE)
        u3.e_2.U(drawScope, edgeColor, strokeWidth, accentColor, null, 0, 120)
        val bodyColor2 = s3.d0_2.d(CHAT_DIVIDER_BODY)
        val innerWidth4 = drawScope.h0(1.5f)
        u3.e_2.U(drawScope, bodyColor2, strokeWidth, accentColor, u3.i_2(innerWidth4, 0f, 0, 0, null, 30), 0, 104)
        val highlightRadius = drawScope.h0(2f)
        // The end marker receives the full `strokeWidth`, unlike the scaled values passed to the
        // start marker.
        CanvasExt.drawEndMarker(drawScope, accentColor, strokeWidth, highlightRadius)
    }

    companion object {
        private val CHAT_DIVIDER_BORDER = 4288322206L
        private val CHAT_DIVIDER_BORDER_FILL = 4281297919L
        private val CHAT_DIVIDER_BODY = 4291875026L
        private val CHAT_DIVIDER_EDGE = 4281349180L
    }
}
