/*
 * Receives layout bounds for one candidate message. Only when the currently selected saved
 * outgoing text has the same messageId does it publish a ChatTextFlightDestination into
 * resultState, built from the bounds' real value, the highlight flag and a plain-text flag.
 */
package app.chat
import bare.X2 as x2

class BoundsUpdater(
    val item: CandidateOption,
    val highlighted: Boolean,
    val selectedState: x2.c1_2,
    val resultState: x2.c1_2
) : (r3.c_2) -> Unit {

    override fun invoke(bounds: r3.c_2) {
        val candidate = item
        val messageId = candidate.id
        val cache = CacheRegistry
        val selectedMessage = selectedState.value as SavedOutgoingText?

        if (selectedMessage?.messageId == messageId) {
            // A message counts as plain text only when it has neither an attachment nor a sticker.
            val plainText = !candidate.hasAttachment && !candidate.isSticker
            resultState.value = ChatTextFlightDestination(messageId, bounds.real, highlighted, plainText)
        }
    }
}
