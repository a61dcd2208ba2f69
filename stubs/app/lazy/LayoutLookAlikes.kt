// Stand-in: readable look-alikes of foundation-layout and foundation in package app.lazy (Arrangement2, BoxKt, BoxLayout, PaddingModifiers, SizeModifiers, WeightModifier, BorderDefaults).
// Each member hands on to the minified foundation stand-ins (t1, n1), which hand on to the real
// androidx.compose.foundation functions; Dp values arrive as numbers, `mask` is R8's `$default` mask.
@file:Suppress("unused", "UNUSED_PARAMETER")

package app.lazy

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
        @JvmField val start: ArrangementJoin = ArrangementJoin(Arrangement.Start)
    }
}

object BoxKt {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = t1.p_2.a(modifier, composer, changed)
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object BoxLayout {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicyJoin = MeasurePolicyJoin(t1.y1_2.a(arrangement, alignment, composer, changed))
}

object PaddingModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Number): r_2 = t1.d_2.x(modifier, all)
    @JvmStatic fun padding(modifier: Modifier, padding: PaddingValues?): r_2 = t1.d_2.w(modifier, padding)
    @JvmStatic fun paddingEach(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): r_2 = t1.d_2.A(modifier, start, top, end, bottom)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): r_2 = t1.d_2.y(modifier, horizontal, vertical)
    /** BoxWithConstraints(modifier, contentAlignment, content), lowered (t1.d_2.a). */
    @JvmStatic fun boxWithConstraints(modifier: Modifier?, alignment: Alignment?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, mask: Int) =
        t1.d_2.a(modifier, alignment, content, composer, changed, mask)
}

/**
 * The scope BoxWithConstraints' measure hands its content under the name package app.lazy uses: the subcompose
 * scope's density with the incoming constraints (packed).
 */
class BoxWithConstraintsScope(@JvmField val density: Density, @JvmField val constraints: Long)

object SizeModifiers {
    @JvmField val fillMaxSize: FillJoin = FillJoin(Modifier.fillMaxSize())
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r_2 = t1.d2_2.d(modifier, fraction)
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
}

/** WeightModifier(weight, fill): the Row/Column weight modifier. */
class WeightModifier(weight: Float, fill: Boolean) : r_2, Modifier by t1.h1_2(weight, fill)

/** BoxScopeInstance under the name package app.lazy uses (align(modifier, alignment)). */
object BorderDefaults : t1.BoxAlign() {
    @JvmField val instance: BorderDefaults = this
}
