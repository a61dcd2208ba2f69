// Stand-in: Compose UI's draw modifiers (ClipKt, ShadowKt, BlurKt, DrawModifierKt) that R8 merged under
// the minified name p3.g_2: c clip, d clipToBounds, b blur, j shadow, k shadow with its $default mask,
// g drawWithContent (the block gets the scope as l4.n0_2). They hand on to androidx.compose.ui.draw.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package p3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import l3.ModifierJoin
import l3.r_2
import s3.colorOf

object g_2 {
    @JvmStatic fun c(modifier: Modifier, shape: Shape): r_2 = ModifierJoin.wrap(modifier.clip(shape))

    @JvmStatic fun d(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.clipToBounds())

    @JvmStatic fun b(modifier: Modifier, radius: Number): r_2 = ModifierJoin.wrap(modifier.blur(Dp(radius.toFloat())))

    /** shadow(elevation, shape, clip, ambientColor, spotColor). */
    @JvmStatic
    fun j(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long): r_2 =
        ModifierJoin.wrap(modifier.shadow(Dp(elevation), shape, clip, colorOf(ambientColor), colorOf(spotColor)))

    /** shadow(elevation, shape, ambientColor, spotColor) with its $default mask (bit 3 ambient, bit 4 spot). */
    @JvmStatic
    fun k(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, mask: Int): r_2 =
        ModifierJoin.wrap(
            modifier.shadow(
                Dp(elevation), shape, elevation > 0f,
                if (mask and 8 != 0) DefaultShadowColor else colorOf(ambientColor),
                if (mask and 16 != 0) DefaultShadowColor else colorOf(spotColor),
            )
        )

    /** drawWithContent(onDraw): the block gets the real scope as l4.n0_2. */
    @JvmStatic
    fun g(modifier: Modifier, onDraw: Function1<*, *>): r_2 = ModifierJoin.wrap(
        modifier.drawWithContent { (onDraw as Function1<Any?, Any?>).invoke(l4.ContentDrawScopeJoin.wrap(this)) }
    )
}
