// Stand-in: Compose ui's Popup under the minified name m5.n_2 (a = Popup(popupPositionProvider, onDismissRequest,
// properties, content) in its lowered form; $default bit 1 = onDismissRequest) and m5.d0_2(flags, mask), the
// PopupProperties made from window flags (8 = FLAG_NOT_FOCUSABLE: a popup that does not take focus).
// They hand on to androidx.compose.ui.window.Popup and PopupProperties.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import x2.ComposeBridge

object n_2 {
    @JvmStatic
    fun a(positionProvider: PopupPositionProvider, onDismissRequest: Any?, properties: PopupProperties, content: Any,
          composer: Composer, changed: Int, defaults: Int) {
        val dismiss = if (defaults and 2 != 0) null else onDismissRequest as Function0<Any?>?
        val body = (if (content is ComposableLambda) content else ComposeBridge.composable(content)) as @Composable () -> Unit
        ComposeBridge.call(composer, 0) {
            Popup(popupPositionProvider = positionProvider, onDismissRequest = dismiss?.let { { it.invoke() } },
                properties = properties, content = body)
        }
    }
}

@Suppress("UNUSED_PARAMETER")
fun d0_2(flags: Int, mask: Int): PopupProperties = PopupProperties(focusable = flags and 8 == 0)
