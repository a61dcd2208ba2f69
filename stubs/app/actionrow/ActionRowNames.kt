// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds: kind 15's row (ActionRowRenderer.render, drawn plainly: its two values as text) and source, kind 16's
// receiver (EventDispatcher, a composable member nothing implements); render(content) is the same row around a
// content lambda (ScreenContentLambda2 case 12 hands its content to it), the content drawn in the RowScope.
package app.actionrow

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

interface ActionRowSource

interface EventDispatcher {
    fun dispatch(value: Any?, block: Function2<*, *, *>, composer: Composer, changed: Int)
}

object ActionRowRenderer {
    @JvmStatic
    fun render(source: ActionRowSource, first: Any?, flags: Int, second: Any?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(first?.toString().orEmpty())
                Text(second?.toString().orEmpty())
            }
        }
    }

    @JvmStatic
    fun render(content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                content.invoke(this, androidx.compose.runtime.currentComposer, 6)
            }
        }
    }
}
