// Stand-in: foundation's Modifier.clickable under the readable name package app.clickable uses (lowered form, R8's
// mask: bit 1 enabled, 2 label, 4 role); hands on to n1.w_2.b.
package app.clickable

import androidx.compose.ui.Modifier

object ClickableModifiers {
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): l3.r_2 =
        n1.w_2.b(modifier, enabled, onClickLabel, role, onClick, mask)
}
