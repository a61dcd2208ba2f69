// Stand-in: foundation-layout's PaddingKt, OffsetKt, SpacerKt, IntrinsicKt, BoxWithConstraintsKt and the
// window-insets padding modifiers, which R8 merged into the minified class t1.d_2. Each member hands on to the
// real function in androidx.compose.foundation.layout. Dp arguments arrive as numbers; `mask` arguments are
// R8's `$default` masks (bit n set: argument n after the receiver keeps its default).
package t1

import l3.ModifierJoin
import l3.r_2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import x2.ComposeBridge

object d_2 {
    /** BoxWithConstraints(modifier, contentAlignment, content) with its `$changed` and `$default` ints. */
    @JvmStatic fun a(modifier: Modifier?, alignment: Alignment?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, mask: Int) {
        // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
        val body = t1.LoweredContent(content)
        // R8 dropped the propagateMinConstraints argument (always false); the changed and default ints keep the
        // real function's layout, with that argument's default bit set.
        ComposeBridge.call(composer, 0) { BoxWithConstraints(modifier ?: Modifier, alignment ?: Alignment.TopStart, false) { body(w_2.of(this), currentComposer, 0) } }
    }

    /** PaddingValues(horizontal, vertical). */
    @JvmStatic fun c(horizontal: Number, vertical: Number, mask: Int): s1_2 {
        val h = dpOr(mask, 0, horizontal).value
        val v = dpOr(mask, 1, vertical).value
        return s1_2(h, v, h, v)
    }

    /** PaddingValues(start, top, end, bottom). */
    @JvmStatic fun e(start: Number, top: Number, end: Number, bottom: Number, mask: Int): s1_2 =
        s1_2(dpOr(mask, 0, start).value, dpOr(mask, 1, top).value, dpOr(mask, 2, end).value, dpOr(mask, 3, bottom).value)

    /** Spacer(modifier). */
    @JvmStatic fun f(modifier: Modifier?, composer: Composer) = ComposeBridge.call(composer, 0) { Spacer(modifier.orEmpty()) }

    /** Spacer(modifier), from Kotlin @Composable code. */
    @Composable @JvmStatic fun f(modifier: Modifier) = Spacer(modifier)

    /** padding(all) applied to a value read from state. */
    @JvmStatic fun k(modifier: Modifier?, all: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().padding(dp(all)))

    /** calculateEndPadding(layoutDirection), in Dp units. */
    @JvmStatic fun l(padding: PaddingValues, layoutDirection: LayoutDirection): Float =
        padding.calculateEndPadding(layoutDirection).value

    /** calculateStartPadding(layoutDirection), in Dp units. */
    @JvmStatic fun m(padding: PaddingValues, layoutDirection: LayoutDirection): Float =
        padding.calculateStartPadding(layoutDirection).value

    /** imePadding(). */
    @JvmStatic fun p(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.orEmpty().imePadding())

    /** navigationBarsPadding(). */
    @JvmStatic fun r(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.orEmpty().navigationBarsPadding())

    /** offset { IntOffset }: the block returns an IntOffset (or its packed Long). */
    @JvmStatic fun s(modifier: Modifier?, offset: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        val block = offset as Function1<Density, Any?>
        return modifier.orEmpty().offset { toIntOffset(block(this)) }
    }

    /** offset(x, y). */
    @JvmStatic fun t(modifier: Modifier?, x: Number, y: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().offset(dp(x), dp(y)))

    /** offset(x, y) with the default mask. */
    @JvmStatic fun u(modifier: Modifier?, x: Number, y: Number, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().offset(dpOr(mask, 0, x), dpOr(mask, 1, y)))

    /** padding(paddingValues). */
    @JvmStatic fun w(modifier: Modifier?, padding: PaddingValues?): r_2 = ModifierJoin.wrap(if (padding == null) modifier.orEmpty() else modifier.orEmpty().padding(padding))

    /** padding(all). */
    @JvmStatic fun x(modifier: Modifier?, all: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().padding(dp(all)))

    /** padding(horizontal, vertical). */
    @JvmStatic fun y(modifier: Modifier?, horizontal: Number, vertical: Number): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().padding(dp(horizontal), dp(vertical)))

    /** padding(horizontal, vertical) with the default mask. */
    @JvmStatic fun z(modifier: Modifier?, horizontal: Number, vertical: Number, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().padding(dpOr(mask, 0, horizontal), dpOr(mask, 1, vertical)))

    /** padding(start, top, end, bottom). */
    @JvmStatic fun A(modifier: Modifier?, start: Number, top: Number, end: Number, bottom: Number): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().padding(dp(start), dp(top), dp(end), dp(bottom)))

    /** padding(start, top, end, bottom) with the default mask. */
    @JvmStatic fun B(modifier: Modifier?, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().padding(dpOr(mask, 0, start), dpOr(mask, 1, top), dpOr(mask, 2, end), dpOr(mask, 3, bottom)))

    /** statusBarsPadding(). */
    @JvmStatic fun C(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.orEmpty().statusBarsPadding())

    /** width(IntrinsicSize.Min). */
    @JvmStatic fun G(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.orEmpty().width(IntrinsicSize.Min))

    internal fun toIntOffset(value: Any?): IntOffset = when (value) {
        is IntOffset -> value
        is Long -> IntOffset((value shr 32).toInt(), value.toInt())
        else -> throw IllegalArgumentException("offset block returned $value, not an IntOffset")
    }
}
