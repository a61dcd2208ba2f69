package app.anim

/** The frame callback of a wait for the next frame: the waiter only needs the frame to pass. */
class FrameTick(@JvmField val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
