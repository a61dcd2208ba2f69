package app.chat

/** A frame callback that does nothing: SelectionSyncCollector awaits the next frame with it (kinds 22, 23). */
class BlinkAction(val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
