// Stand-in: foundation's HandlePopup (internal there: the popup that places a text handle at its OffsetProvider's
// position, aligned by the given Alignment) under the readable name app.popup.HandlePopups.HandlePopup, in the
// lowered form Java callers use (content a lowered or real composable lambda, then composer and changed).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.popup

import androidx.compose.foundation.text.selection.HandlePopup
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import x2.ComposeBridge

object HandlePopups {
    @JvmStatic
    fun HandlePopup(positionProvider: OffsetProvider, alignment: Alignment, content: Any, composer: Composer, changed: Int) {
        val body = (if (content is ComposableLambda) content else ComposeBridge.composable(content)) as @Composable () -> Unit
        ComposeBridge.call(composer, changed) { HandlePopup(positionProvider, alignment, body) }
    }
}
