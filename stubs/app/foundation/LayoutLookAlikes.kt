// Stand-in: readable look-alikes of foundation-layout and foundation in package app.foundation (Arrangement2, Arrangements, BackgroundModifiers, BoxKt, BoxPolicies, ClickModifiers, ClickableKt, Clickables, ColumnKt, ColumnMeasurePolicy, ColumnPolicies, Layouts, PaddingModifiers, RowPolicies, SizeModifiers (size, sizeIn), Sizes, WeightModifier).
// Each member hands on to the minified foundation stand-ins (t1, n1), which hand on to the real
// androidx.compose.foundation functions; Dp values arrive as numbers, `mask` is R8's `$default` mask.
@file:Suppress("unused", "UNUSED_PARAMETER")

package app.foundation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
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
        @JvmField val Top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
    }
}

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangements : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val Start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val Top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
    }
}

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): r_2 = n1.m_2.g(modifier, color, shape)
    @JvmStatic fun border(modifier: Modifier, width: Number, color: Long, shape: Shape): r_2 = n1.m_2.i(modifier, width, color, shape)
    @JvmStatic fun image(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, composer: Composer, changed: Int, mask: Int) = n1.m_2.c(painter, contentDescription, modifier, alignment, contentScale, alpha, composer, changed, mask)
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = n1.m_2.n(composer)
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): r_2 = n1.m_2.o(modifier, state, enabled)
}

object BoxKt {
    @JvmStatic fun Box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
    @JvmStatic fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object BoxPolicies {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object ClickModifiers {
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.b(modifier, enabled, onClickLabel, role, onClick, mask)
}

object ClickableKt {
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.b(modifier, enabled, onClickLabel, role, onClick, mask)
}

object Clickables {
    @JvmStatic fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.a(modifier, interactionSource, indication, enabled, role, onClick, mask)
}

object ColumnKt {
    @JvmStatic fun Column(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object ColumnPolicies {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object Layouts {
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): r_2 = t1.d_2.A(modifier, start, top, end, bottom)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
}

object PaddingModifiers {
    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
    /** BoxWithConstraints(modifier, contentAlignment, content) under its minified name (app.chat.ScreenContentLambda2). */
    @JvmStatic fun a(modifier: Modifier?, alignment: androidx.compose.ui.Alignment?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, mask: Int) =
        t1.d_2.a(modifier, alignment, content, composer, changed, mask)
}

object RowPolicies {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object SizeModifiers {
    @JvmField val c: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmStatic fun size(modifier: Modifier, width: Number, height: Number): r_2 = t1.d2_2.k(modifier, width, height)
    /** sizeIn(minWidth, minHeight, maxWidth, maxHeight): each bit of mask leaves its bound unspecified. */
    @JvmStatic fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): r_2 {
        fun bound(value: Float, bit: Int) = if (mask and bit != 0) Dp.Unspecified else Dp(value)
        return ModifierJoin.wrap(modifier.sizeIn(bound(minWidth, 1), bound(minHeight, 2), bound(maxWidth, 4), bound(maxHeight, 8)))
    }
}

object Sizes {
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun heightIn(modifier: Modifier, min: Number, max: Number, mask: Int): r_2 = t1.d2_2.h(modifier, min, max, mask)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun width(modifier: Modifier, width: Number): r_2 = t1.d2_2.q(modifier, width)
}

/** WeightModifier(weight, fill): the Row/Column weight modifier. */
class WeightModifier(weight: Float, fill: Boolean) : r_2, Modifier by t1.h1_2(weight, fill)

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface ColumnMeasurePolicy : MeasurePolicy
