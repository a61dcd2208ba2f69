package app.chat

import kotlinx.coroutines.channels.Channel

/** Forwards selection-handle drag gestures into [channel] without suspending. */
class HandleGestureForwarder(@JvmField val channel: Channel<in MoveHandle>) : (Long, Int) -> Unit {

    override fun invoke(position: Long, handle: Int) {
        val gesture = MoveHandle(position, handle)
        // trySend fails when the channel is full or closed, and the gesture is then dropped.
        channel.trySend(gesture)
    }
}
