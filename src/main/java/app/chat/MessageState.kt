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
    /** How far the message's row has come in (1 shown): MessageItemContent scales the gap above it by it. */
    val animation = x2.h1_2(1f)
}
