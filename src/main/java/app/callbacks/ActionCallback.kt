package app.callbacks

/**
 * The frame callback of app.story.BackgroundTasks' drainChannel (kind 23, with its [callback]): the waiter only needs
 * the frame to pass (as app.anim.FrameTick). GUESS: no file shows more.
 */
class ActionCallback(@JvmField val kind: Int, @JvmField val callback: Any?) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
