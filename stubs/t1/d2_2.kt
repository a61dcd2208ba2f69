// Stand-in: foundation-layout's SizeKt (size, fill and wrap-content modifiers) under the minified name t1.d2_2.
// Each member hands on to the real modifier in androidx.compose.foundation.layout. Dp arguments arrive as numbers.
package t1

import l3.ModifierJoin
import l3.r_2

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object d2_2 {
    /** FillWholeMaxSize: Modifier.fillMaxSize(). */
    @JvmField val c: g0 = g0(Modifier.fillMaxSize())

    /** defaultMinSize(minWidth, minHeight). */
    @JvmStatic fun a(modifier: Modifier?, minWidth: Number, minHeight: Number): r_2 =
        ModifierJoin.wrap(modifier.orEmpty().defaultMinSize(dp(minWidth), dp(minHeight)))

    /** fillMaxHeight(fraction). */
    @JvmStatic fun b(modifier: Modifier?, fraction: Float): r_2 = ModifierJoin.wrap(modifier.orEmpty().fillMaxHeight(fraction))

    /** fillMaxWidth(fraction). */
    @JvmStatic fun d(modifier: Modifier?, fraction: Float): r_2 = ModifierJoin.wrap(modifier.orEmpty().fillMaxWidth(fraction))

    /** height(dp). */
    @JvmStatic fun f(modifier: Modifier?, height: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().height(dp(height)))

    /** heightIn(min, max) with R8's default mask (bit 0 min, bit 1 max). */
    @JvmStatic fun h(modifier: Modifier?, min: Number, max: Number, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().heightIn(dpOr(mask, 0, min, Dp.Unspecified.value), dpOr(mask, 1, max, Dp.Unspecified.value)))

    /** size(width, height). */
    @JvmStatic fun k(modifier: Modifier?, width: Number, height: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().size(dp(width), dp(height)))

    /** size(dp). */
    @JvmStatic fun m(modifier: Modifier?, size: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().size(dp(size)))

    /** requiredSize(width, height). */
    @JvmStatic fun n(modifier: Modifier?, width: Number, height: Number): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().requiredSize(dp(width), dp(height)))

    /** width(dp). */
    @JvmStatic fun q(modifier: Modifier?, width: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().width(dp(width)))

    /** widthIn(min, max): e.g. a pill 156 to 300 wide, a menu 250 to 320 wide. */
    @JvmStatic fun r(modifier: Modifier?, min: Number, max: Number): r_2 = ModifierJoin.wrap(modifier.orEmpty().widthIn(dp(min), dp(max)))

    /** widthIn(min, max) with R8's default mask (bit 0 min, bit 1 max). */
    @JvmStatic fun s(modifier: Modifier?, min: Number, max: Number, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().widthIn(dpOr(mask, 0, min, Dp.Unspecified.value), dpOr(mask, 1, max, Dp.Unspecified.value)))

    /** wrapContentHeight(). */
    @JvmStatic fun t(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.orEmpty().wrapContentHeight())

    /** wrapContentWidth(). */
    @JvmStatic fun v(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.orEmpty().wrapContentWidth())
}
