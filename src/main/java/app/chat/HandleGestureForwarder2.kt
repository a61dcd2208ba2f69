package app.chat

import kotlinx.coroutines.channels.Channel

/** Forwards the end of a selection-handle drag to the gesture channel. */
class HandleGestureForwarder2(val gestureChannel: Channel<in GestureEnd>) : (Long) -> Unit {
    override fun invoke(time: Long) {
        // trySend never suspends. If the channel is full or closed, this drag end is dropped and
        // the result is ignored.
        gestureChannel.trySend(GestureEnd(time))
    }
}
