// Stand-in: readable look-alikes of foundation-layout and foundation in package layout (Arrangement, Arrangement2, Arrangements, BoxKt, BoxLayout, BoxMeasure, BoxMeasurePolicies, BoxPolicies, Boxes, ColumnKt, ColumnLayout, ColumnMeasurePolicy, ColumnPolicies, ColumnPolicy, FillModifier, LayoutBasics, LayoutModifiers, ContentPadding, PaddingModifiers, PaddingValues2, RowKt, RowLayout, RowMeasurePolicy, RowPolicies, SizeModifiers, Sizes, Sizing, WeightModifier).
// Each member hands on to the minified foundation stand-ins (t1, n1), which hand on to the real
// androidx.compose.foundation functions; Dp values arrive as numbers, `mask` is R8's `$default` mask.
@file:Suppress("unused", "UNUSED_PARAMETER")

package layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.navigationBars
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

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangement : Arrangement.HorizontalOrVertical {
    companion object {
        /**
         * Arrangement.spacedBy requires a Dp, but g and spacedBy here take any Number and read it
         * as a Dp count through toFloat, so g(8) becomes spacedBy(8.dp).
         */
        @JvmField val a: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val b: ArrangementJoin = ArrangementJoin(Arrangement.End)
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmStatic fun g(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangement2 : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val START: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val Start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val TOP: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmField val Top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmField val defaultArrangement: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmField val end: ArrangementJoin = ArrangementJoin(Arrangement.End)
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangements : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val end: ArrangementJoin = ArrangementJoin(Arrangement.End)
        @JvmField val spaceEvenly: ArrangementJoin = ArrangementJoin(Arrangement.SpaceEvenly)
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

object BoxKt {
    @JvmStatic fun Box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

/** Measure-policy holder; also a type of its policies (see MeasurePolicyJoin). */
interface BoxLayout : MeasurePolicy {
    companion object {
        @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
        @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
        @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
        @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
    }
}

object BoxMeasurePolicies {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object BoxPolicies {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object Boxes {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object ColumnKt {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object ColumnPolicies {
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object LayoutBasics {
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
}

object LayoutModifiers {
    @JvmStatic fun offset(modifier: Modifier, x: Number, y: Number): r_2 = t1.d_2.t(modifier, x, y)
    @JvmStatic fun offset(modifier: Modifier, x: Number, y: Number, mask: Int): r_2 = t1.d_2.u(modifier, x, y, mask)
    /** padding(start, top, end) with bottom 0 (R8's outlined form; `mask` is its $default word). */
    @JvmStatic fun edgePadding(modifier: Modifier, start: Number, top: Number, end: Number, mask: Int): r_2 = t1.d_2.A(modifier, start, top, end, 0)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): r_2 = t1.d_2.A(modifier, start, top, end, bottom)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingAll(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    @JvmStatic fun paddingDefault(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun paddingValues(horizontal: Number, vertical: Number, mask: Int): PaddingValues2 = t1.d_2.c(horizontal, vertical, mask).let { PaddingValues2(it) }
    @JvmStatic fun paddingValues(start: Number, top: Number, end: Number, bottom: Number, mask: Int): PaddingValues2 = PaddingValues2(t1.d_2.e(start, top, end, bottom, mask))
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun sidePadding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
    @JvmStatic fun symmetricPadding(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    /** insets.asPaddingValues() in the composition of [composer]. */
    @JvmStatic fun paddingValues(insets: androidx.compose.foundation.layout.WindowInsets, composer: Composer): InsetsPadding {
        var padding: PaddingValues? = null
        x2.ComposeBridge.call(composer, 0) { padding = insets.asPaddingValues() }
        return InsetsPadding(padding!!)
    }
    /** navigationBarsPadding(). */
    @JvmStatic fun insetsPadding(modifier: Modifier): r_2 = t1.d_2.r(modifier)
}

object PaddingModifiers {
    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)

    /** padding(start, top, end, bottom) as R8's `paddingEdges$default` (mask bits 0..3: a default is 0 Dp). */
    @JvmStatic @JvmName("paddingEdges\$default")
    fun paddingEdgesR8Default(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 =
        t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun all(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    @JvmStatic fun intrinsicMin(modifier: Modifier): r_2 = t1.d_2.G(modifier)
    @JvmStatic fun padding(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    @JvmStatic fun padding(modifier: Modifier, padding: PaddingValues?): r_2 = t1.d_2.w(modifier, padding)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): r_2 = t1.d_2.A(modifier, start, top, end, bottom)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun paddingValues(horizontal: Number, vertical: Number, mask: Int): PaddingValues2 = t1.d_2.c(horizontal, vertical, mask).let { PaddingValues2(it) }
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingWithMask(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
    @JvmStatic fun symmetric(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun symmetricDefault(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun symmetricPadding(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun symmetricPaddingWithDefaults(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
}

/** PaddingValues(start, top, end, bottom) in Dp. */
class PaddingValues2(real: PaddingValues) : t1.q1_2, ContentPadding, PaddingValues by real {
    constructor(start: Number, top: Number, end: Number, bottom: Number) : this(t1.s1_2(start, top, end, bottom))
}

object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object RowPolicies {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object SizeModifiers {
    /**
     * Each fill field holds one fixed fillMaxSize() at fraction 1, built once, rather than
     * fillMaxSize applied to a caller's modifier. FillJoin does not override equals, so two of
     * these fields never compare equal.
     */
    @JvmField val FillMaxSize: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmField val fillAll: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmField val fillMax: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmField val fillMaxSize: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Float): r_2 = ModifierJoin.wrap(modifier.fillMaxSize(fraction))
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun fixedHeight(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun heightIn(modifier: Modifier, min: Number, max: Number, mask: Int): r_2 = t1.d2_2.h(modifier, min, max, mask)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun sizeRange(modifier: Modifier, min: Number, max: Number): r_2 = t1.d2_2.r(modifier, min, max)
    @JvmStatic fun sized(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun width(modifier: Modifier, width: Number): r_2 = t1.d2_2.q(modifier, width)
    @JvmStatic fun widthIn(modifier: Modifier, min: Number, max: Number, mask: Int): r_2 = t1.d2_2.s(modifier, min, max, mask)
}

object Sizes {
    @JvmField val fillMaxSize: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun heightIn(modifier: Modifier, min: Number, max: Number, mask: Int): r_2 = t1.d2_2.h(modifier, min, max, mask)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun width(modifier: Modifier, width: Number): r_2 = t1.d2_2.q(modifier, width)
}

object Sizing {
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun widthIn(modifier: Modifier, min: Number, max: Number, mask: Int): r_2 = t1.d2_2.s(modifier, min, max, mask)
}

/** PaddingValues under the name ChatPreviewContent types ButtonDefaults.contentPadding with; every PaddingValues2 is one. */
interface ContentPadding : PaddingValues

/** WeightModifier(weight, fill): the Row/Column weight modifier. */
class WeightModifier(weight: Float, fill: Boolean) : r_2, Modifier by t1.h1_2(weight, fill)

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface BoxMeasure : MeasurePolicy

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface ColumnMeasurePolicy : MeasurePolicy

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface ColumnPolicy : MeasurePolicy

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface RowMeasurePolicy : MeasurePolicy

/** A fill modifier from the look-alike size helpers (see FillJoin). */
interface FillModifier : r_2

/** An arrangement from the look-alike arrangement holders (see ArrangementJoin). */
interface VerticalArrangement : Arrangement.HorizontalOrVertical

/**
 * A real arrangement seen as every look-alike arrangement type its callers name, and as the minified
 * t1.c_2/t1.e_2 (and t1.g_2/t1.i_2). A horizontal-only arrangement placed vertically acts as its left-to-right form (Start as
 * Top), a vertical-only one placed horizontally as itself (Top as Start).
 */
class ArrangementJoin(@JvmField val real: Any) : t1.c_2, t1.e_2, t1.g_2, t1.i_2, Arrangement.HorizontalOrVertical, app.foundation.Arrangement2, app.foundation.Arrangements, app.layout.Arrangement, app.layout.Arrangement2, app.layout.Arrangements, app.layout.ColumnArrangement, app.layout.HorizontalArrangement, app.lazy.Arrangement2, foundation.Arrangement2, foundation.Arrangements, layout.Arrangement, layout.Arrangement2, layout.Arrangements, layout.VerticalArrangement, t1.Arrangement2, t1.Arrangements, t1.HorizontalArrangement, t1.SpacedArrangement, t1.VerticalArrangement {
    override val spacing: Dp
        get() = (real as? Arrangement.Horizontal)?.spacing ?: (real as Arrangement.Vertical).spacing

    /**
     * A vertical-only arrangement placed horizontally ignores layoutDirection, so in Rtl a Top
     * lays its items out from the left, while a real Start lays them out from the right.
     * Arrangements that are both Horizontal and Vertical, such as SpaceEvenly or spacedBy, take
     * the Horizontal branch and keep the direction.
     */
    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        val r = real
        if (r is Arrangement.Horizontal) with(r) { arrange(totalSize, sizes, layoutDirection, outPositions) }
        else with(r as Arrangement.Vertical) { arrange(totalSize, sizes, outPositions) }
    }

    /**
     * A horizontal-only arrangement placed vertically is arranged as if Ltr, so End puts its items
     * at the bottom, as Arrangement.Bottom would.
     */
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        val r = real
        if (r is Arrangement.Vertical) with(r) { arrange(totalSize, sizes, outPositions) }
        else with(r as Arrangement.Horizontal) { arrange(totalSize, sizes, LayoutDirection.Ltr, outPositions) }
    }

    /**
     * A join never equals the bare library arrangement it wraps, and the library's objects compare
     * by identity. So a check such as arrangement == Arrangement.Start sees a join of Start as
     * different. Two joins of equal arrangements, such as two spacedBy(8) joins, are equal.
     */
    override fun equals(other: Any?) = other is ArrangementJoin && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}

/** A real measure policy, seen as every look-alike policy type its callers name. */
class MeasurePolicyJoin(@JvmField val real: MeasurePolicy) : MeasurePolicy by real, app.foundation.ColumnMeasurePolicy, app.layout.BoxMeasure, app.layout.ColumnMeasurePolicy, app.layout.RowMeasurePolicy, foundation.BoxMeasure, foundation.ColumnMeasurePolicy, layout.BoxMeasure, layout.ColumnMeasurePolicy, layout.ColumnPolicy, layout.RowMeasurePolicy, t1.BoxMeasure, t1.ColumnMeasurePolicy, t1.ColumnPolicy, t1.RowMeasurePolicy, t1.RowPolicy, layout.BoxLayout, measure.LayoutPolicy {
    /**
     * As with ArrangementJoin, a join never equals the bare policy it wraps, so a library check
     * against a known policy instance does not match a join of that instance.
     */
    override fun equals(other: Any?) = other is MeasurePolicyJoin && other.real == real
    override fun hashCode() = real.hashCode()
}

/** A real fill modifier, seen as every look-alike fill type its callers name. */
class FillJoin(@JvmField val real: Modifier) : r_2, Modifier by real, app.layout.FillModifier, layout.FillModifier, t1.FillModifier,
    app.modifier.layout.FillModifier

/** Window insets as padding values; calculateBottom() is the bottom padding's Dp value. */
class InsetsPadding(@JvmField val real: PaddingValues) {
    /**
     * This returns a plain Float, not the Dp that PaddingValues.calculateBottomPadding gives: a
     * bottom padding of 24.dp comes back as 24f.
     */
    fun calculateBottom(): Float = real.calculateBottomPadding().value
}

/** foundation-layout's WindowInsetsHolder as lowered code reads it: [bottomInsets] the navigation bars; the companion is its cache. */
class InsetsHolder(@JvmField val bottomInsets: androidx.compose.foundation.layout.WindowInsets) {
    companion object {
        val cache: Companion get() = this
    }
}

object InsetsLookup {
    /** WindowInsetsHolder.current(composer): the insets of the composition. */
    @JvmStatic fun current(composer: Composer): InsetsHolder {
        var holder: InsetsHolder? = null
        // Only the navigation-bar insets are kept; the real WindowInsetsHolder also holds status
        // bars, ime, system bars and the other insets. A new holder is made on each call, where
        // the real current() hands out one holder shared per view.
        x2.ComposeBridge.call(composer, 0) { holder = InsetsHolder(androidx.compose.foundation.layout.WindowInsets.navigationBars) }
        return holder!!
    }
}

/** ColumnScope.align(alignment): the horizontal alignment modifier (t1.t0_2) under the name app.story.ComposeLambda builds. */
typealias HorizontalAlignModifier = t1.t0_2
