// Stand-in: material3's ButtonDefaults under the minified holder u2.e0_2:
// a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, $default) =
// buttonColors(..), its field a = ButtonDefaults.ContentPadding, b(scheme) = the scheme's filled-tonal button
// colours; a defaulted colour is the real default (Color.Unspecified, resolved by material3).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u2

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object e0_2 {
    /** ButtonDefaults.ContentPadding (24dp horizontal, 8dp vertical). */
    @JvmField val a = t1.s1_2(24, 8, 24, 8)

    /** The filled-tonal (secondary emphasis) button colours of [scheme], as ButtonDefaults caches them on it. */
    @JvmStatic
    fun b(scheme: x0_2): d0_2 = d0_2(with(ButtonDefaults) { scheme.scheme.defaultFilledTonalButtonColors })

    @JvmStatic
    fun a(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 {
        var colors: ButtonColors? = null
        real(composer) {
            colors = ButtonDefaults.buttonColors(
                color(containerColor, defaults.dflt(0), Color.Unspecified),
                color(contentColor, defaults.dflt(1), Color.Unspecified),
                color(disabledContainerColor, defaults.dflt(2), Color.Unspecified),
                color(disabledContentColor, defaults.dflt(3), Color.Unspecified),
            )
        }
        return d0_2(colors!!)
    }
}
