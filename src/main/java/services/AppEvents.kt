package services

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's event streams that open screens collect (ChatTaskLambda kinds 5 and 16): chat events and status events.
 * No file in the build emits into them yet.
 */
object AppEvents {
    val chatEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
    val statusEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
}
