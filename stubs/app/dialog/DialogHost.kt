// Stand-in: ui's Dialog under the readable holder app.dialog.DialogHost, lowered as (onDismissRequest, modifier,
// dismissOnClickOutside, content, composer, $changed, $default): a defaulted modifier is none, a defaulted flag true.
package app.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import x2.ComposeBridge

object DialogHost {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun dialog(onDismiss: Function0<*>, modifier: Any?, dismissOnClickOutside: Boolean, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        val block = ComposeBridge.composable(content!!) as @Composable () -> Unit
        ComposeBridge.call(composer, 0) {
            Dialog(
                onDismissRequest = { onDismiss.invoke() },
                properties = DialogProperties(dismissOnClickOutside = defaults and 4 != 0 || dismissOnClickOutside),
            ) {
                Box((if (defaults and 2 != 0) null else modifier as? Modifier) ?: Modifier) { block() }
            }
        }
    }
}
