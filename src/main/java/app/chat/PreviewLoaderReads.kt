package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize

/**
 * The image preview's measured sizes, kept in states as IntSize, read back packed (PreviewLoader
 * waits until neither is zero): the content's size and the container's size.
 */
internal fun contentSizeOf(state: State<*>): Long = (state.value as IntSize).packedValue

internal fun containerSizeOf(state: State<*>): Long = (state.value as IntSize).packedValue

/**
 * The callback of a one-frame wait on the frame clock (withFrameNanos). PreviewLoader waits a frame
 * between revealing the backdrop, the content and marking the preview entered: the steps only
 * wait, so every [kind] leaves the frame time unused.
 */
class FrameStep(@JvmField val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
