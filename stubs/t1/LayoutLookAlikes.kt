// Stand-in: readable look-alikes of foundation-layout and foundation in package t1 (Arrangement2, Arrangements, BoxKt, BoxLayout, BoxMeasure, BoxPolicies, ColumnKt, ContentPadding, ColumnMeasurePolicy, ColumnPolicies, ColumnPolicy, FillModifier, PaddingModifiers, PaddingValues2, RowMeasurePolicy, RowPolicies, RowPolicy, SizeModifiers, WeightModifier).
// Each member hands on to the minified foundation stand-ins (t1, n1), which hand on to the real
// androidx.compose.foundation functions; Dp values arrive as numbers, `mask` is R8's `$default` mask.
@file:Suppress("unused", "UNUSED_PARAMETER")

package t1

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
        @JvmField val Bottom: ArrangementJoin = ArrangementJoin(Arrangement.Bottom)
        @JvmField val Center: ArrangementJoin = ArrangementJoin(Arrangement.Center)
        @JvmField val Start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val Top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

/** Arrangement holder; also the type of its arrangements (see ArrangementJoin). */
interface Arrangements : Arrangement.HorizontalOrVertical {
    companion object {
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
        @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
        @JvmStatic fun spacedBy(space: Number): ArrangementJoin = ArrangementJoin(Arrangement.spacedBy(Dp(space.toFloat())))
    }
}

object BoxKt {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object BoxLayout {
    @JvmStatic fun Row(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object BoxPolicies {
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object ColumnKt {
    @JvmStatic fun Column(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object ColumnPolicies {
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object PaddingModifiers {
    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): r_2 = t1.d_2.A(modifier, start, top, end, bottom)
    @JvmStatic fun paddingAll(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    /** absolutePadding with the left/right and top/bottom given as one horizontal and one vertical value. */
    @JvmStatic fun absolutePadding(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun paddingHV(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    @JvmStatic fun paddingHVDefaults(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun paddingSides(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = t1.d_2.B(modifier, start, top, end, bottom, mask)
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
    @JvmStatic fun symmetricPadding(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): r_2 = t1.d_2.z(modifier, horizontal, vertical, mask)
    /** navigationBarsPadding(): a footer at the bottom of the screen keeps clear of the navigation bar. */
    @JvmStatic fun insetsPadding(modifier: Modifier): r_2 = t1.d_2.r(modifier)
    /** Box(modifier, contentAlignment) { content } (content a lowered BoxScope block); null means the default. */
    @JvmStatic fun contentBox(modifier: Modifier?, contentAlignment: Alignment?, content: Any, composer: Composer, changed: Int, mask: Int) =
        x2.ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Box(modifier ?: Modifier, contentAlignment ?: Alignment.TopStart) {
                @Suppress("UNCHECKED_CAST")
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(this, x2.ComposeBridge.wrap(androidx.compose.runtime.currentComposer), 0)
            }
        }
}

/** PaddingValues(start, top, end, bottom) in Dp, under the name a lazy grid's content padding is given (VideoPickerContent). */
class ContentPadding(start: Number, top: Number, end: Number, bottom: Number) : t1.q1_2, PaddingValues by t1.s1_2(start, top, end, bottom)

/** PaddingValues(start, top, end, bottom) in Dp. */
class PaddingValues2(real: PaddingValues) : t1.q1_2, PaddingValues by real {
    constructor(start: Number, top: Number, end: Number, bottom: Number) : this(t1.s1_2(start, top, end, bottom))
}

object RowPolicies {
    @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object SizeModifiers {
    @JvmField val fillMaxSize: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmStatic fun fillMax(modifier: Modifier, fraction: Float): r_2 = ModifierJoin.wrap(modifier.fillMaxSize(fraction))
    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.b(modifier, fraction)
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun heightModifier(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun sizeModifier(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun width(modifier: Modifier, width: Number): r_2 = t1.d2_2.q(modifier, width)
    @JvmStatic fun widthIn(modifier: Modifier, min: Number, max: Number, mask: Int): r_2 = t1.d2_2.s(modifier, min, max, mask)
    @JvmStatic fun widthModifier(modifier: Modifier, width: Number): r_2 = t1.d2_2.q(modifier, width)
    @JvmStatic fun withSize(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
}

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

/** A measure policy from the look-alike layout helpers (see MeasurePolicyJoin). */
interface RowPolicy : MeasurePolicy

/** A fill modifier from the look-alike size helpers (see FillJoin). */
interface FillModifier : r_2

/** An arrangement from the look-alike arrangement holders (see ArrangementJoin). */
interface HorizontalArrangement : Arrangement.HorizontalOrVertical

/** An arrangement from the look-alike arrangement holders (see ArrangementJoin). */
interface SpacedArrangement : Arrangement.HorizontalOrVertical

/** An arrangement from the look-alike arrangement holders (see ArrangementJoin). */
interface VerticalArrangement : Arrangement.HorizontalOrVertical

/** PaddingModifiers.emit(modifier, composer): emits a Spacer with the modifier (as PaddingModifiers.spacer). */
fun PaddingModifiers.emit(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
