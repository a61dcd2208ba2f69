/*
 * Process-wide event hub: a concurrent pending map plus a shared flow that replays its last 16
 * events to new collectors and buffers 64 more.
 */
package app.chat

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.ConcurrentHashMap

object ChatEventHub {
    val pendingByKey = ConcurrentHashMap<String, Any>()
    val eventFlow = MutableSharedFlow<Any>(replay = 16, extraBufferCapacity = 64)

    val events: SharedFlow<Any> = eventFlow.asSharedFlow()

    fun keyFor(userId: String, channelId: String): String {
        return "$userId:$channelId"
    }
}
