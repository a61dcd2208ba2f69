package app.channels

import kotlinx.coroutines.channels.ReceiveChannel

/** A signal channel and the handle that each signal releases (app.story.BackgroundTasks' drainChannel). */
interface ChannelReceiver {
    val channel: ReceiveChannel<Any?>?
    val handle: Any?
}
