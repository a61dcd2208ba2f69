// Stand-in: CameraX's Recorder state (private to camera-video) under the names task.DispatchTask kind 4 reads:
// the recorder's state, the stop it waits on, its encoder and surface, and the deferred work that a cancelled
// timeout completes.
package app.recording

import task.ActionLambda
import java.util.concurrent.Future

class PendingStop(@JvmField var future: Future<*>?) {
    @JvmField var cancelled = false
}

class VideoSurface

class VideoCaptureConfig {
    @JvmField var recorderState = 0
    @JvmField var timeoutFuture: Future<*>? = null
    @JvmField var deferred: ActionLambda? = null
    @JvmField var encoder: Any? = null
    @JvmField var pendingStop: PendingStop? = null
    @JvmField var stopRequested = false
    @JvmField var surface: VideoSurface? = null
    @JvmField var finishedCode = -1

    fun resetState(keepStop: Boolean) {
        if (!keepStop) stopRequested = false
        recorderState = 0
    }

    fun finish(surface: VideoSurface, code: Int, error: Throwable?) {
        if (this.surface === surface) this.surface = null
        finishedCode = code
    }

    companion object {
        /** Runs the deferred work: its queued values are handed on. */
        @JvmStatic fun complete(deferred: ActionLambda) {
            deferred.drain()
        }
    }
}
