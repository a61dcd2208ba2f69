// Stand-in: foundation's Box(modifier) { content } under the readable holder app.chrome.ComposeHelpers (container),
// lowered: the content is a composable lambda of (composer, changed).
package app.chrome

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import x2.ComposeBridge

object ComposeHelpers {
    @JvmStatic fun container(modifier: Modifier, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            Box(modifier) { ComposeBridge.Lowered(content as Function2<x2.s_2, Int, Unit>) }
        }
}
