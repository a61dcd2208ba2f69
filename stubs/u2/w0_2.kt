// Stand-in: material3's Checkbox under the minified holder u2.w0_2 (a), lowered as R8 left it:
// (onCheckedChange, enabled, colors, composer, $changed). R8 dropped checked and modifier (constant at the one
// call): that call shows a fixed, disabled, checked box whose disabled colours are its enabled ones, so checked
// is true. Hands on to androidx.compose.material3.Checkbox.
package u2

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer

object w0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(onCheckedChange: Any?, enabled: Boolean, colors: q0_2?, composer: Composer, changed: Int) = real(composer) {
        Checkbox(
            checked = true,
            onCheckedChange = (onCheckedChange as? Function1<Boolean, Any?>)?.let { f -> { v: Boolean -> f(v); Unit } },
            enabled = enabled,
            colors = colors?.colors ?: CheckboxDefaults.colors(),
        )
    }
}
