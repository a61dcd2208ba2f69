package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import x2.ComposeBridge

/** Option pickers in the lowered form that the restart lambda app.ui2.CallStateSnapshot calls. */
object PickerComposables {
    /**
     * The system photo picker, opened once when this is first drawn ([kind] 0: images): a picked item's Uri goes to
     * [onResult], a cancelled pick runs [onDismiss].
     */
    @JvmStatic
    fun picker(kind: Int, onDismiss: Function0<*>, onResult: Function1<*, *>, composer: Composer) {
        @Suppress("UNCHECKED_CAST")
        val result = onResult as Function1<Any?, Any?>
        x2.ComposeBridge.call(composer, 0) {
            val launcher = androidx.activity.compose.rememberLauncherForActivityResult(
                androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()
            ) { uri -> if (uri == null) onDismiss.invoke() else result(uri) }
            androidx.compose.runtime.LaunchedEffect(kind) {
                launcher.launch(
                    androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }
    }

    /**
     * [title] with its [icon] over the [options], each drawn by [optionContent] (option, then the lowered
     * composer and changed; a content that takes no option is drawn as is); a tap on an option hands it to [onSelect] while [enabled]. [defaults] is unused.
     */
    @JvmStatic
    fun OptionPicker(
        title: String,
        icon: ImageVector?,
        options: List<*>,
        enabled: Boolean,
        onSelect: Function1<Any?, *>,
        optionContent: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A content lambda that takes the option (a composable lambda of one parameter), else the same content per row.
        @Suppress("UNCHECKED_CAST")
        val drawOption: (Any?, Any?, Any?) -> Any? = (optionContent as? Function3<Any?, Any?, Any?, Any?>)?.let { it::invoke }
            ?: { _, c, ch -> (optionContent as Function2<Any?, Any?, Any?>).invoke(c, ch) }
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.5f)) {
                Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (icon != null) Icon(icon, null, Modifier.size(24.dp).padding(end = 8.dp), tint = Accent)
                    Text(title, color = Ink)
                }
                for (option in options) {
                    Row(Modifier.fillMaxWidth().clickable(enabled = enabled) { onSelect.invoke(option) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        ComposeBridge.Lowered { c, ch -> drawOption.invoke(option, c, ch) }
                    }
                }
            }
        }
    }
}
