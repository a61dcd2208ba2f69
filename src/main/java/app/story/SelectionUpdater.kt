/*
 * Applies one selection result to four shared states, with the mode fixed at construction deciding
 * how both arguments are cast and where they go. Modes 0 to 2 clear the primary and secondary
 * states before setting the caption and result. Any other mode stores a rect and a uri instead,
 * and empties the caption.
 */
package app.story

import android.net.Uri
import app.emoji.SavedQuatetixContact as SavedContact
import app.geometry.Rect2
import app.state2.MutableState

class SelectionUpdater(
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val captionState: MutableState<Any?>,
    val resultState: MutableState<Any?>,
    val mode: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        // Modes 1 and 2 run the same steps: each stores the string in the caption and the uri as
        // the result.
        when (mode) {
            0 -> {
                val uri = first as ChannelStoryView
                val channel = second as SavedContact
                primaryState.value = null
                secondaryState.value = null
                // Mode 0 passes a false flag to the caption state through writeFlag rather than a
                // caption string.
                writeFlag(captionState, false)
                val channelPair = Pair(uri, channel)
                resultState.value = channelPair
            }
            1 -> {
                val uri = first as Uri
                val thumbnail = second as String
                primaryState.value = null
                secondaryState.value = null
                captionState.value = thumbnail
                resultState.value = uri
            }
            2 -> {
                val uri = first as Uri
                val thumbnail = second as String
                primaryState.value = null
                secondaryState.value = null
                captionState.value = thumbnail
                resultState.value = uri
            }
            else -> {
                val uri = first as Uri
                // The rect may be null, and it is stored in primaryState as is.
                val rect = second as Rect2?
                primaryState.value = rect
                secondaryState.value = uri
                captionState.value = ""
                resultState.value = uri
            }
        }
    }
}
