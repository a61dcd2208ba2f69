// Stand-in: a frame callback under the readable name app.frames.FrameAction (kind 6: the frame only has to pass).
package app.frames

class FrameAction(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
