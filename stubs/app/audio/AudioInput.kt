// Stand-in: CameraX video's AudioSource under the readable name app.audio.AudioInput, with the members
// app.tasks.ActionRunnable's kinds 12 and 14 use (private to camera-video): state (its InternalState unboxed, see
// app.video.StringFormatter), setState, stopCapture (stopSendingAudio), stopPending and stop (the release path).
package app.audio

abstract class AudioInput {
    abstract val state: Int
    abstract var stopPending: Boolean
    abstract fun setState(state: Int)
    abstract fun stopCapture()
    abstract fun stop()
}
