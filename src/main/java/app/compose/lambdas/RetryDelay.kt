package app.compose.lambdas

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The layer under a media bubble's blurred preview (MessageBubble2, kind 16, no values): clipped to the box, so the
 * blur does not spread past the bubble. What the layer sets is in no file: the clip is a judgement.
 */
class RetryDelay(@JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        (scope as GraphicsLayerScope).clip = true
    }
}
