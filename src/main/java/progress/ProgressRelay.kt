package progress

import app.chat.ChatViewModel2

/**
 * Hands an upload's progress (0..1) on to the view model's uploadProgress (ChatTaskLambda kind 24: kind 3, the
 * channel photo), kept below the 0.95 that marks the bytes as stored.
 */
class ProgressRelay(private val viewModel: ChatViewModel2, private val kind: Int, private val flag: Byte) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        viewModel.uploadProgress.value = fraction.coerceIn(0f, 1f) * 0.9f
    }
}
