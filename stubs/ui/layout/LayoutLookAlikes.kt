// Stand-in: readable look-alikes of foundation-layout in package ui.layout (Arrangement2, BoxLayouts, BoxKt, ColumnLayouts,
// PaddingModifiers, Paddings, RowLayouts, SizeModifiers, WeightModifier), as app.story.ComposeLambda3 and ContentRenderer call them. Each member
// hands on to the minified foundation stand-ins (t1), which hand on to androidx.compose.foundation.layout; Dp values
// arrive as numbers.
package ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import l3.r_2
import layout.ArrangementJoin
import layout.MeasurePolicyJoin

/** Arrangement's values by name. */
object Arrangement2 {
    @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
    @JvmField val top: ArrangementJoin = ArrangementJoin(Arrangement.Top)
}

object BoxLayouts {
    /** Box's measure policy (maybeCachedBoxMeasurePolicy: the cached one for the default arguments). */
    @JvmStatic fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin =
        MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object BoxKt {
    /** Box(modifier): an empty box. */
    @JvmStatic fun Box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)

    /** Box's measure policy (maybeCachedBoxMeasurePolicy), as BoxLayouts.rememberBoxMeasurePolicy. */
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin =
        MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object Paddings {
    /** Modifier.padding(all). */
    @JvmStatic fun padding(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
}

object ColumnLayouts {
    /** columnMeasurePolicy, remembered in the composition. */
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicyJoin =
        MeasurePolicyJoin(t1.x_2.a(arrangement, alignment, composer, changed))
}

object RowLayouts {
    /** rowMeasurePolicy, remembered in the composition. */
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin =
        MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object PaddingModifiers {
    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    /** Modifier.padding(all). */
    @JvmStatic fun paddingAll(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    /** Spacer(modifier). */
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)
}

/** FillModifier: the fill-max-size modifier under this name (SizeModifiers.fillMaxSize is one). */
interface FillModifier : r_2

object SizeModifiers {
    /** Modifier.fillMaxSize(). */
    @JvmField val fillMaxSize: FillModifier = object : FillModifier, Modifier by t1.d2_2.c {}
    /** Modifier.size(size). */
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    /** Modifier.width(width). */
    @JvmStatic fun width(modifier: Modifier, width: Number): r_2 = t1.d2_2.q(modifier, width)
}

/** WeightModifier(weight, fill): the Row/Column weight modifier. */
class WeightModifier(weight: Float, fill: Boolean) : r_2, Modifier by t1.h1_2(weight, fill)
