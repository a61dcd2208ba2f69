// Stand-in: material3's ListTokens under the minified name w2.m_2 (what ListItemDefaults.colors reads):
// colour roles as unboxed enum ints (ColorSchemeKeyTokens ordinal + 1, read back by u2.z0_2.c/d),
// opacities and the elevation (in dp) as floats; the values are the real ListTokens'.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w2

import androidx.compose.material3.tokens.ListTokens
import u2.z0_2

object m_2 {
    /** ListItemContainerElevation */
    @JvmField val a: Float = ListTokens.ListItemContainerElevation.value

    /** ListItemDisabledLabelTextOpacity */
    @JvmField val b: Float = ListTokens.ListItemDisabledLabelTextOpacity

    /** ListItemDisabledLeadingIconOpacity */
    @JvmField val c: Float = ListTokens.ListItemDisabledLeadingIconOpacity

    /** ListItemDisabledTrailingIconOpacity */
    @JvmField val d: Float = ListTokens.ListItemDisabledTrailingIconOpacity

    /** ListItemDisabledLabelTextColor */
    @JvmField val l: Int = z0_2.key(ListTokens.ListItemDisabledLabelTextColor)

    /** ListItemDisabledLeadingIconColor */
    @JvmField val m: Int = z0_2.key(ListTokens.ListItemDisabledLeadingIconColor)

    /** ListItemDisabledTrailingIconColor */
    @JvmField val n: Int = z0_2.key(ListTokens.ListItemDisabledTrailingIconColor)

    /** ListItemLabelTextColor (the headline) */
    @JvmField val o: Int = z0_2.key(ListTokens.ListItemLabelTextColor)

    /** ListItemLeadingIconColor */
    @JvmField val p: Int = z0_2.key(ListTokens.ListItemLeadingIconColor)

    /** ListItemOverlineColor */
    @JvmField val q: Int = z0_2.key(ListTokens.ListItemOverlineColor)

    /** ListItemSupportingTextColor */
    @JvmField val r: Int = z0_2.key(ListTokens.ListItemSupportingTextColor)

    /** ListItemTrailingIconColor */
    @JvmField val s: Int = z0_2.key(ListTokens.ListItemTrailingIconColor)
}
