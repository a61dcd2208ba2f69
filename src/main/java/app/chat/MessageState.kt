package app.chat

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Per-message mutable state holder.
 */
class MessageState(val messageId: String) {
    /**
     * Compose float state starting at 0f, so progress updates trigger recomposition.
     */
    val progress = mutableFloatStateOf(0f)
    val expanded = mutableStateOf(false)
}
