package app.chat

/**
 * A frame callback that does nothing: `withFrameNanos(DelayAction(k))` waits for the next frame
 * (before a callback runs, between the window-fade passes). [kind] tells the call sites apart.
 */
class DelayAction(@JvmField val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
