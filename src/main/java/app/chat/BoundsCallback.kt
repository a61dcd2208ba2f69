/*
 * Each invocation stores a ChatTextFlightDestination for this message in destination, built from
 * the given bounds and the current message list.
 */
package app.chat

import app.state2.c1_2

internal class BoundsCallback(
    private val item: ChatMessage,
    private val index: Int,
    private val messages: c1_2<List<ChatMessage>>,
    private val isHighlighted: Boolean,
    private val destination: c1_2<ChatTextFlightDestination?>,
) : (r3.c_2) -> Unit {
    override fun invoke(bounds: r3.c_2) {
        val id = item.id
        ChatMessageUtils.bubbleMaxWidth
        // Read at call time, so list changes since construction count.
        val showTail = ChatMessageUtils.shouldShowHeader(index, messages.value)
        destination.value = ChatTextFlightDestination(id, bounds.real, showTail, isHighlighted)
    }
}
