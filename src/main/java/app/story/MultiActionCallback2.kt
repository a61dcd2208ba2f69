package app.story

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import app.chat.AttachmentMediaItem

/**
 * The semantics of a media picker tile (app.story.StoryListItemContent, kind 1): what the item is and, when picked,
 * its place in the selection order ([number]), so a reordered selection is announced with the new number.
 */
class MultiActionCallback2(
    @JvmField val kind: Int,
    @JvmField val item: AttachmentMediaItem,
    @JvmField val number: Int?,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val what = if (item.isVideo) "Video" else "Photo"
        receiver.contentDescription = if (number != null) "$what, selected $number" else what
        receiver.selected = number != null
    }
}
