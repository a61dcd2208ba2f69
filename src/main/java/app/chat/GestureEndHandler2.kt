/*
 * Emits a GestureEnd for each gesture id through the channel's non-suspending trySend, without
 * checking whether delivery succeeded.
 */
package app.chat

import app.chat.GestureEnd
import kotlinx.coroutines.channels.Channel

internal class GestureEndHandler2(
    private val gestureChannel: Channel<in GestureEnd>
) : (Long) -> Unit {
    override fun invoke(gestureId: Long) {
        gestureChannel.trySend(GestureEnd(gestureId))
    }
}
