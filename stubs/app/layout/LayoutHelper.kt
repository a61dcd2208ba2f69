// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds, drawn plainly from their arguments: layoutWith = a box with the modifier, compose = the content block in it;
// MeasureKey (nothing implements it) is the key both take.
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.composable.ComposableLambda
import app.modifier.Modifier2
import x2.ComposeBridge

interface MeasureKey

object LayoutHelper {
    @JvmStatic
    fun layoutWith(modifier: Modifier2, @Suppress("UNUSED_PARAMETER") key: MeasureKey, @Suppress("UNUSED_PARAMETER") block: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) {
        ComposeBridge.call(composer, 0) { Box(modifier) }
    }

    @JvmStatic
    fun compose(@Suppress("UNUSED_PARAMETER") key: MeasureKey, modifier: Modifier2, block: ComposableLambda, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST") val content = block as @Composable () -> Unit
        ComposeBridge.call(composer, 0) { Box(modifier) { content() } }
    }
}
