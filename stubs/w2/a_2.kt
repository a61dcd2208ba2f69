// Stand-in: material3's CheckboxTokens under the minified name w2.a_2. R8 unboxed the token enum, so each
// colour role is an int (ColorSchemeKeyTokens ordinal + 1) that u2.z0_2.c/d turn back into the colour;
// the values are the real CheckboxTokens'.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w2

import androidx.compose.material3.tokens.CheckboxTokens

object a_2 {
    /** SelectedContainerColor */
    @JvmField val b: Int = u2.z0_2.key(CheckboxTokens.SelectedContainerColor)

    /** SelectedDisabledContainerColor */
    @JvmField val c: Int = u2.z0_2.key(CheckboxTokens.SelectedDisabledContainerColor)

    /** SelectedIconColor */
    @JvmField val d: Int = u2.z0_2.key(CheckboxTokens.SelectedIconColor)

    /** UnselectedDisabledOutlineColor */
    @JvmField val e: Int = u2.z0_2.key(CheckboxTokens.UnselectedDisabledOutlineColor)

    /** UnselectedOutlineColor */
    @JvmField val f: Int = u2.z0_2.key(CheckboxTokens.UnselectedOutlineColor)
}
