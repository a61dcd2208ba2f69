// Stand-in: foundation's BackgroundKt, BorderKt, BorderStrokeKt, ImageKt, CanvasKt and ScrollKt, which R8
// merged into the minified class n1.m_2. Each member hands on to the real foundation function; colours arrive
// as their packed Long, Dp values as numbers, and `mask` is R8's `$default` mask.
package n1

import l3.ModifierJoin
import l3.r_2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import x2.ComposeBridge

object m_2 {
    /** Modifier.scrollingContainer(state, orientation, overscrollEffect, enabled, flingBehavior, interactionSource,
     *  bringIntoViewSpec) as the lowered LazyStaggeredGrid (app.signal.keys.UiUtils) calls it; not reversed. */
    @JvmStatic fun p(
        modifier: Modifier, state: y1.v_2, orientation: p1.z1_2, overscrollEffect: androidx.compose.foundation.OverscrollEffect?,
        enabled: Boolean, flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, bringIntoViewSpec: Any?,
    ): r_2 = ModifierJoin.wrap(y1.scrollingContainer(modifier, state, orientation, overscrollEffect, enabled, flingBehavior, interactionSource))

    /** BorderStroke(width, color). */
    @JvmStatic fun a(width: Number, color: Long): BorderStroke = BorderStroke(Dp(width.toFloat()), Color(color.toULong()))

    /** Canvas(modifier, onDraw): the block gets the real scope as u3.e_2, as drawBehind's does. */
    @JvmStatic fun b(modifier: Modifier?, onDraw: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val draw = onDraw as Function1<DrawScope, Unit>
        ComposeBridge.call(composer, 0) { Canvas(modifier.orEmpty()) { draw(u3.DrawScopeJoin.wrap(this)) } }
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha) (R8 dropped colorFilter). */
    @JvmStatic fun c(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, composer: Composer, changed: Int, mask: Int,
    ) = ComposeBridge.call(composer, 0) {
        Image(
            painter, contentDescription,
            if (mask and 4 != 0 || modifier == null) Modifier else modifier,
            if (mask and 8 != 0 || alignment == null) Alignment.Center else alignment,
            if (mask and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
            if (mask and 32 != 0) 1f else alpha,
        )
    }

    /** Image(bitmap, contentDescription, modifier, contentScale) (R8 dropped alignment, alpha, filters). */
    @JvmStatic fun d(
        bitmap: Any, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?,
        composer: Composer, changed: Int, mask: Int,
    ) = ComposeBridge.call(composer, 0) {
        Image(
            bitmap as ImageBitmap, contentDescription,
            if (mask and 4 != 0 || modifier == null) Modifier else modifier,
            contentScale = if (mask and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
        )
    }

    /** background(brush, shape) with the default mask (bit 1 shape). */
    @JvmStatic fun f(modifier: Modifier?, brush: Brush, shape: Shape?, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape))

    /** background(color, shape). */
    @JvmStatic fun g(modifier: Modifier?, color: Long, shape: Shape): r_2 = ModifierJoin.wrap(modifier.orEmpty().background(Color(color.toULong()), shape))

    /** border(width, color, shape). */
    @JvmStatic fun i(modifier: Modifier?, width: Number, color: Long, shape: Shape): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().border(Dp(width.toFloat()), Color(color.toULong()), shape))

    /** rememberScrollState(). */
    @JvmStatic fun n(composer: Composer): ScrollState {
        var state: ScrollState? = null
        ComposeBridge.call(composer, 0) { state = rememberScrollState() }
        return state!!
    }

    /** verticalScroll(state, enabled). */
    @JvmStatic fun o(modifier: Modifier?, state: ScrollState, enabled: Boolean): r_2 = ModifierJoin.wrap(modifier.orEmpty().verticalScroll(state, enabled))
}
