package app.chat

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.DisposeCallback
import kotlin.jvm.functions.Function1

/**
 * kind 0 runs the DisposableEffect body. Any other value runs the graphicsLayer body.
 */
class GraphicsAlphaLambda(val owner: MessageState, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        return when (kind) {
            // DisposableEffect body: hands back the dispose handler bound to the owner
            0 -> {
                scope as DisposableEffectScope
                DisposeCallback(owner, 13)
            }
            // graphicsLayer body: clip while the progress is below 1
            else -> {
                (scope as GraphicsLayerScope).clip = owner.progress.floatValue < 1f
                Unit
            }
        }
    }
}
