/*
 * Clips drawn content during a transition. It builds a clip rect from an optional old rect and a
 * packed new size, shifts it by a packed offset, and draws the content inside it. The clip is a
 * rounded path while the alpha fade is above zero, and a plain rectangle once the fade reaches
 * zero. When no usable clip exists, the content is drawn unclipped.
 */
package app.chat

import draw.PathDrawSpec
import drawing.DrawContentScope
import app.signal.keys.ButtonCore
import mathutil.Interpolation
import paths.PathFactory
import paths.PathImpl
import rects.Rect2

internal class ContentDrawModifier(
    private val oldClip: Rect2?,
    private val newClip: Long,
    private val transitionProgress: Float,
    private val fromContent: Long,
    private val alpha: Float
) : Function1<DrawContentScope, Unit> {

    override fun invoke(drawScope: DrawContentScope) {
        // An old rect counts only if its edges and size are finite and its width and height are
        // positive; otherwise it is treated as absent.
        val oldRect = oldClip?.takeIf { rect -> rect.left.isFinite() && rect.top.isFinite() && (rect.right - rect.left).isFinite() && (rect.bottom - rect.top).isFinite() && rect.right - rect.left > 0f && rect.bottom - rect.top > 0f }
        // newClip packs the width in the high 32 bits and the height in the low 32 bits, so
        // 0x0000010000000080 gives w = 256 and h = 128.
        val w = (newClip shr 32).toInt()
        val h = (newClip and 0xFFFFFFFFL).toInt()
        // A valid old clip is used unchanged while the new size is not positive.
        val newRect = if (oldRect != null && w > 0 && h > 0) {
            // Non-finite progress becomes 0 and the rest is clamped, so 1.7 gives 1 and NaN gives
            // 0; each edge goes to Interpolation.lerp with the matching edge of (0, 0, w, h).
            val t = (transitionProgress.takeIf { it.isFinite() } ?: 0f).coerceIn(0f, 1f)
            val wf = w.toFloat()
            val hf = h.toFloat()
            val res = Rect2(
                Interpolation.lerp(0f, oldRect.left, t, oldRect.left),
                Interpolation.lerp(0f, oldRect.top, t, oldRect.top),
                Interpolation.lerp(wf, oldRect.right, t, oldRect.right),
                Interpolation.lerp(hf, oldRect.bottom, t, oldRect.bottom)
            )
            res
        } else {
            oldRect
        }
        // With no usable clip, the content is drawn as is and the method returns early.
        val activeClip = newRect ?: run {
            drawScope.drawContent()
            return
        }

        // Flipping both sign bits negates the two packed offset components.
        val expandedRect = activeClip.translate(fromContent xor -0x7FFFFFFF80000000L)

        val current = (transitionProgress.takeIf { f -> f.isFinite() } ?: 0f).coerceIn(0f, 1f)
        val baseAlpha = (alpha.takeIf { f -> f.isFinite() && f > 0f } ?: 0f)
        // The fade shrinks as progress grows: alpha 0.8 at progress 0.25 gives 0.6, and progress 1
        // or a non-positive alpha gives 0.
        val contentFade = baseAlpha * (1f - current)

        if (contentFade > 0f) {
            val path = PathFactory.create()
            // The fade value is passed as both trailing arguments of the rounded rect.
            PathImpl.addRoundRect(path, ButtonCore.roundRect(expandedRect.left, expandedRect.top, expandedRect.right, expandedRect.bottom, contentFade, contentFade))
            val composeCanvas = drawScope.canvasScope.drawContext
            // The value read before save() is handed to the call in the finally block, which runs
            // even when drawing throws.
            val save = composeCanvas.currentSize()
            composeCanvas.canvas().save()
            try {
                (composeCanvas.transform as PathDrawSpec).context.canvas().clipPath(path)
                drawScope.drawContent()
            } finally {
                kotlin.collections.c_2.y(composeCanvas, save)
            }
        } else {
            val composeCanvas = drawScope.canvasScope.drawContext
            val save = composeCanvas.currentSize()
            composeCanvas.canvas().save()
            try {
                (composeCanvas.transform as PathDrawSpec).clipRect(expandedRect.left, expandedRect.top, expandedRect.right, expandedRect.bottom, 1)
                drawScope.drawContent()
            } finally {
                kotlin.collections.c_2.y(composeCanvas, save)
            }
        }
    }
}
