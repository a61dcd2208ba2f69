// Stand-in: a composable content lambda under the readable name app.content.ComposableContent, as Java names the
// content it hands to a composable's `content: @Composable () -> Unit` (TextEffectAction keeps PinActionButton's
// content as one). It is that Function2(composer, changed) and hands on to the real ComposableLambda it wraps.
package app.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda as RealComposableLambda

class ComposableContent(@JvmField val lambda: RealComposableLambda) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        lambda.invoke(composer, changed)
    }
}
