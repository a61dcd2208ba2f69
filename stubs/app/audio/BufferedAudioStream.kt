// Stand-in: the buffered audio stream (CameraX's audio source, private to camera-video) whose buffer size in
// frames task.DispatchTask's default kind sets.
package app.audio

class BufferedAudioStream(@JvmField val frameSize: Int) {
    @JvmField var bufferFrames = 0
}
