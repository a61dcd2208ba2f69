// Stand-in: readable look-alikes of foundation-layout and foundation in package app.layout (Arrangement, Arrangement2, Arrangements, BoxContainer, BoxKt, BoxLayout, BoxMeasure, Boxes, ColumnKt, ColumnLayout, ColumnMeasurePolicy, FillModifier, LayoutModifiers, LayoutWeight, PaddingModifiers, PaddingValues2, RowKt, RowLayout, RowMeasurePolicies, RowMeasurePolicy, SizeModifiers, WeightModifier, LayoutHelpers).
// Each member hands on to the minified foundation stand-ins (t1, n1), which hand on to the real
// androidx.compose.foundation functions; Dp values arrive as numbers, `mask` is R8's `$default` mask.
@file:Suppress("unused", "UNUSED_PARAMETER")

package app.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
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
interface Arrangement : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangement2 : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val Start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val TOP: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmField val Top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmField val center: ArrangementJoin = ArrangementJoin(Arrangement.Center)
        @JvmField val columnTop: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmField val end: ArrangementJoin = ArrangementJoin(Arrangement.End)
        @JvmField val rowStart: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val spaceBetween: ArrangementJoin = ArrangementJoin(Arrangement.SpaceBetween)
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangements : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val DEFAULT: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

object BoxContainer {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
}

object BoxKt {
    @JvmStatic fun box(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object BoxLayout {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun rememberBoxMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object Boxes {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
}

object ColumnKt {
    @JvmStatic fun column(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun rememberColumnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object ColumnLayout {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object LayoutModifiers {
    /**
     * Only the ratio is passed, so matchHeightConstraintsFirst always keeps its default of false,
     * unlike foundation's aspectRatio, which lets a caller set it.
     */
    @JvmStatic fun aspectRatio(modifier: Modifier, ratio: Float): r_2 = ModifierJoin.wrap(modifier.aspectRatio(ratio))
    @JvmStatic fun paddingAll(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    @JvmStatic fun paddingXY(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
}

/** LayoutWeight(weight, fill): the Row/Column weight modifier. */
class LayoutWeight(weight: Float, fill: Boolean) : r_2, Modifier by t1.h1_2(weight, fill)

object PaddingModifiers {
    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Float): r_2 = ModifierJoin.wrap(modifier.fillMaxSize(fraction))
    @JvmStatic fun horizontalPadding(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    /** imePadding(): app.chat.FirestoreContent's profile form keeps above the keyboard (a choice among the insets paddings). */
    @JvmStatic fun insetsPadding(modifier: Modifier): r_2 = t1.d_2.p(modifier)
    @JvmStatic fun padding(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    @JvmStatic fun padding(modifier: Modifier, padding: PaddingValues?): r_2 = t1.d_2.w(modifier, padding)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): r_2 = t1.d_2.A(modifier, start, top, end, bottom)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)

    /** padding(start, top, end, bottom) as R8's `padding$default` (mask bits 0..3: a default is 0 Dp). */
    @JvmStatic @JvmName("padding\$default")
    fun paddingR8Default(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 =
        t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingAll(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    @JvmStatic fun paddingDefault(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingSides(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): r_2 = t1.d_2.A(modifier, start, top, end, bottom)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun paddingValues(horizontal: Number, vertical: Number, mask: Int): PaddingValues2 = t1.d_2.c(horizontal, vertical, mask).let { PaddingValues2(it) }
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingXY(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
}

/** PaddingValues(start, top, end, bottom) in Dp. */
class PaddingValues2(real: PaddingValues) : t1.q1_2, PaddingValues by real {
    constructor(start: Number, top: Number, end: Number, bottom: Number) : this(t1.s1_2(start, top, end, bottom))
}

object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object RowMeasurePolicies {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object SizeModifiers {
    @JvmField val FILL_MAX_SIZE: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmField val FILL_SIZE: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmField val fillMaxSize: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmField val fillMaxWidth: FillJoin = FillJoin(Modifier.fillMaxWidth())
    @JvmField val fillWidth: FillJoin = FillJoin(Modifier.fillMaxWidth())
    @JvmField val fullSize: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmStatic fun dimensions(modifier: Modifier, width: Number, height: Number): r_2 = t1.d2_2.k(modifier, width, height)
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun heightIn(modifier: Modifier, min: Number, max: Number, mask: Int): r_2 = t1.d2_2.h(modifier, min, max, mask)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun size(modifier: Modifier, width: Number, height: Number): r_2 = t1.d2_2.k(modifier, width, height)

    /** size(width, height) as R8's `size$default` (mask bit 0 width, bit 1 height: a default is unspecified). */
    @JvmStatic @JvmName("size\$default")
    fun sizeR8Default(modifier: Modifier, width: Number, height: Number, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.size(if (mask and 1 != 0) Dp.Unspecified else Dp(width.toFloat()), if (mask and 2 != 0) Dp.Unspecified else Dp(height.toFloat())),
    )
    @JvmStatic fun sized(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun width(modifier: Modifier, width: Number): r_2 = t1.d2_2.q(modifier, width)
}

/** WeightModifier(weight, fill): the Row/Column weight modifier. */
class WeightModifier(weight: Float, fill: Boolean) : r_2, Modifier by t1.h1_2(weight, fill)

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface BoxMeasure : MeasurePolicy

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin); measurePolicy = columnMeasurePolicy. */
interface ColumnMeasurePolicy : MeasurePolicy {
    companion object {
        @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin =
            MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    }
}

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface RowMeasurePolicy : MeasurePolicy

/** A fill modifier from the look-alike size helpers (see FillJoin). */
interface FillModifier : r_2

/** An arrangement from the look-alike arrangement holders (see ArrangementJoin). */
interface ColumnArrangement : Arrangement.HorizontalOrVertical

/** An arrangement from the look-alike arrangement holders (see ArrangementJoin). */
interface HorizontalArrangement : Arrangement.HorizontalOrVertical

/** Layout helpers that lowered code calls as one step. */
object LayoutHelpers {
    /**
     * Spacer(spacerModifier.height(height)), then modifier.fillMaxWidth(fraction): the gap before a full-width
     * item, and that item's modifier.
     */
    @JvmStatic fun spacedFillWidth(spacerModifier: Modifier?, height: Number, composer: Composer, modifier: Modifier?, fraction: Float): r_2 {
        t1.d_2.f(t1.d2_2.f(spacerModifier, height), composer)
        return t1.d2_2.d(modifier, fraction)
    }
}

/** padding(horizontal, vertical) with R8's mask, as a top-level name (Kotlin callers import app.layout.paddingSymmetric). */
fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
