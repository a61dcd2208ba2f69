// Stand-in: the runtime's BroadcastFrameClock.FrameAwaiter (internal) under the readable name app.state2.PendingResume:
// a frame callback (block, given the frame time) and the continuation waiting for its result. A plain holder.
package app.state2

import kotlin.coroutines.Continuation

class PendingResume(
    @JvmField val block: ((Long) -> Any?)?,
    @JvmField val continuation: Continuation<Any?>?,
)
