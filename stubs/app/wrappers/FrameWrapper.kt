// Stand-in: a frame callback that hands the frame on to another under the readable name app.wrappers.FrameWrapper.
package app.wrappers

class FrameWrapper(private val kind: Int, private val inner: (Long) -> Any?) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = inner(frameTimeNanos)
}
