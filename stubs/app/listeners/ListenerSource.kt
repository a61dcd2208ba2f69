// Stand-in: media3-effect's error listener of a frame processor's task executor under the name
// app.listeners.ListenerSource (fail = onError with the VideoFrameProcessingException, flush = the pending work
// handed on), as app.dispatch4.DispatchRunnable kind 28 and its default read it.
package app.listeners

import androidx.media3.common.VideoFrameProcessingException

interface ListenerSource {
    fun fail(error: VideoFrameProcessingException)
    fun flush()
}
