/*
 * Wraps content in a Box padded by padding that centres it, drawn inside ComposeBridge.call with
 * the composer and changed value given to invoke.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import x2.ComposeBridge

/**
 * The glass toggle's inner content (app.download.ToggleContent, kind 20): [content] centred inside [padding].
 */
class a2_2(private val kind: Int, private val padding: t1.q1_2, private val content: f3.s_2) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            // content is handed the current composer and 0 as its changed value, not the outer
            // changed value.
            Box(Modifier.padding(padding), contentAlignment = Alignment.Center) { content.invoke(currentComposer, 0) }
        }
    }
}
