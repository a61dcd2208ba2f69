package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The call events the chat screen collects (nothing in the build emits into it yet). */
object CallEvents {
    val events: SharedFlow<Any?> = MutableSharedFlow()
}
