// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds, drawn plainly from its arguments: the content block in a box.
package app.vectors

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.composable.ComposableLambda
import app.icons.IconSource
import app.modifier.ModifierFactory
import x2.ComposeBridge

object ImageVectors {
    @JvmStatic
    fun render(@Suppress("UNUSED_PARAMETER") icon: IconSource, @Suppress("UNUSED_PARAMETER") modifier: ModifierFactory, block: ComposableLambda, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST") val content = block as @Composable () -> Unit
        ComposeBridge.call(composer, 0) { Box { content() } }
    }
}
