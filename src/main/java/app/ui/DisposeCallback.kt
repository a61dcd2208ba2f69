package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.chat.MessageState

/**
 * What a DisposableEffect hands back to run when it leaves (GraphicsAlphaLambda's kind 0). Kind 13:
 * a message row leaving the composition ends its entry animation (progress 1), so the row does not
 * play it again when it scrolls back in.
 */
class DisposeCallback(private val owner: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            13 -> (owner as MessageState).progress.floatValue = 1f
        }
    }
}
