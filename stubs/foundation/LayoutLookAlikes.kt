// Stand-in: readable look-alikes of foundation-layout and foundation in package foundation (Arrangement2, Arrangements, BackgroundModifiers, Backgrounds, BasicComposables, BoxKt, BoxLayout, BoxLayouts, BoxMeasure, ClickableKt, Clickables, ColumnKt, ColumnMeasurePolicy, Decorations, PaddingModifiers, RowLayouts, SizeModifiers).
// Each member hands on to the minified foundation stand-ins (t1, n1), which hand on to the real
// androidx.compose.foundation functions; Dp values arrive as numbers, `mask` is R8's `$default` mask.
@file:Suppress("unused", "UNUSED_PARAMETER")

package foundation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import l3.ModifierJoin
import l3.r_2
import layout.ArrangementJoin
import layout.FillJoin
import layout.MeasurePolicyJoin

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangement2 : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val Start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val Top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        /**
         * Unlike Arrangement.spacedBy, which takes a Dp, this takes any Number, converts it with
         * toFloat and wraps it in Dp, so spacedBy(8) and spacedBy(8.0) give the same spacing.
         */
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangements : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
    }
}

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): r_2 = n1.m_2.f(modifier, brush, shape, mask)
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): r_2 = n1.m_2.g(modifier, color, shape)
    @JvmStatic fun border(width: Number, color: Long): BorderStroke = n1.m_2.a(width, color)
    @JvmStatic fun borderStroke(width: Number, color: Long): BorderStroke = n1.m_2.a(width, color)
    @JvmStatic fun rememberScroll(composer: Composer): ScrollState = n1.m_2.n(composer)
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): r_2 = n1.m_2.o(modifier, state, enabled)
}

object Backgrounds {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): r_2 = n1.m_2.g(modifier, color, shape)
}

object BasicComposables {
    @JvmStatic fun image(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, composer: Composer, changed: Int, mask: Int) = n1.m_2.c(painter, contentDescription, modifier, alignment, contentScale, alpha, composer, changed, mask)
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = n1.m_2.n(composer)
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): r_2 = n1.m_2.o(modifier, state, enabled)
}

object BoxLayouts {
    /** Box's measure policy (maybeCachedBoxMeasurePolicy). */
    @JvmStatic fun boxRule(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object RowLayouts {
    /** rowMeasurePolicy, remembered in the composition. */
    @JvmStatic fun rowRule(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin =
        MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object BoxKt {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object BoxLayout {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object ClickableKt {
    @JvmStatic fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.a(modifier, interactionSource, indication, enabled, role, onClick, mask)
}

object Clickables {
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.b(modifier, enabled, onClickLabel, role, onClick, mask)
    @JvmStatic fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.a(modifier, interactionSource, indication, enabled, role, onClick, mask)
}

object ColumnKt {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object Decorations {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): r_2 = n1.m_2.g(modifier, color, shape)
    @JvmStatic fun borderStroke(width: Number, color: Long): BorderStroke = n1.m_2.a(width, color)
}

object PaddingModifiers {
    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingAll(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    /**
     * The start and end padding are always passed as 0, and the mask handed on is 5 with bit 2 of
     * the given mask moved to bit 8: a mask of 2 gives 13, and a mask of 0 gives 5.
     */
    @JvmStatic fun paddingTop(modifier: Modifier, top: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, 0, top, 0, bottom, 5 or ((mask and 2) shl 2))
}

object SizeModifiers {
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
}

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface BoxMeasure : MeasurePolicy

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface ColumnMeasurePolicy : MeasurePolicy

/** foundation's clickable under the readable name foundation.Clickable (n1.w_2's joins): clickable(enabled, onClickLabel,
 *  role, onClick) and clickableWithSource(interactionSource, indication, enabled, role, onClick); `mask` is R8's $default. */
object Clickable {
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.b(modifier, enabled, onClickLabel, role, onClick, mask)
    /**
     * Unlike foundation's clickable, which takes a MutableInteractionSource, this accepts Any? and
     * casts it, so a non-null source of another type throws ClassCastException here rather than
     * failing to compile.
     */
    @JvmStatic fun clickableWithSource(modifier: Modifier, interactionSource: Any?, indication: Indication?, enabled: Boolean, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.a(modifier, interactionSource as MutableInteractionSource?, indication, enabled, role, onClick, mask)
}

/** BorderStroke(width, color) under the readable name foundation.BorderStrokes (width in Dp, a packed colour). */
object BorderStrokes {
    @JvmStatic fun stroke(width: Float, color: Long): androidx.compose.foundation.BorderStroke =
        androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(width), s3.colorOf(color))
}
