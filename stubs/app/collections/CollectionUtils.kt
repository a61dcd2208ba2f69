// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds, drawn plainly from its arguments: the content block in a box with the modifier.
package app.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.composable.ComposableLambda
import app.modifier.Modifier2
import app.state2.ValueHolder
import x2.ComposeBridge

object CollectionUtils {
    @JvmStatic
    fun applyModifier(modifier: Modifier2, @Suppress("UNUSED_PARAMETER") holder: ValueHolder<*>, block: ComposableLambda, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST") val content = block as @Composable () -> Unit
        ComposeBridge.call(composer, 0) { Box(modifier) { content() } }
    }
}
