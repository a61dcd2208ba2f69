/*
 * Handles a fullscreen media tap by finding the message whose id matches the item. Only when that
 * message was sent by fromUid and passes the secondary contact check does it set the selected
 * message, the parsed source Uri and the rect stored under the item id; otherwise no state
 * changes.
 */
package app.chat

import android.net.Uri
import app.download.FullscreenMediaItem
import app.geometry.Rect2
import app.state2.MutableState
import j3.y_2 as PendingMap

class SelectCoinHandler(
    private val messageList: MutableState<List<ChatMessage>>,
    private val fromUid: String,
    private val rects: PendingMap<String, Rect2>,
    private val selectedMessage: MutableState<ChatMessage?>,
    private val selectedUri: MutableState<Uri?>,
    private val selectedRect: MutableState<Rect2?>,
    val kind: Int
) : (FullscreenMediaItem, String) -> Unit {
    override fun invoke(item: FullscreenMediaItem, source: String) {
        // With duplicate ids, the first message in the list wins.
        val message = messageList.value.firstOrNull { it.id == item.id }
        val localMsg = message?.takeIf { it.fromUid == fromUid && ChatMessageUtils.hasSecondaryContact(it) }
        if (localMsg != null) {
            selectedMessage.value = localMsg
            selectedUri.value = Uri.parse(source)
            selectedRect.value = rects[item.id]
        }
    }
}
