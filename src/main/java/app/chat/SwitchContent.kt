package app.chat

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import x2.ComposeBridge

/** ToggleComposeLambda's other toggle: a switch that shows [enabled]; it only shows (its caller hands no change). */
fun SwitchContent(enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
    ComposeBridge.call(composer, 0) {
        Switch(checked = enabled, onCheckedChange = null, modifier = modifier ?: Modifier)
    }
}
