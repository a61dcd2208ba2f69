package app.chat

import kotlinx.coroutines.channels.Channel

class MoveHandleReference(
    val channel: Channel<in MoveHandle>
) : Function2<Long, Int, Unit> {
    // Forwards a handle drag gesture to the channel without suspending
    override fun invoke(t: Long, u: Int) {
        val gesture = MoveHandle(t, u)
        // The result is ignored, so a full or closed channel drops this gesture.
        channel.trySend(gesture)
    }
}
