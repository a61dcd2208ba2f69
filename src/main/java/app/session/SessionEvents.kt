package app.session

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The session events app.story.BackgroundTasks' collectSessionEvents follows. Their emitters are in no file. */
object SessionEvents {
    private val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
    val events: SharedFlow<Any?> = flow.asSharedFlow()
}
