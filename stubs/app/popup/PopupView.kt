// Stand-in: Compose ui's PopupLayout (internal there) as its anchor polling reads it, under the readable name
// app.popup.PopupView: the last known anchor location, the anchor view and the position update; and the frame
// callback that polling waits with (app.popup.PopupFrameCallback: the frame only has to pass).
package app.popup

import android.view.View

interface PopupView {
    val lastLocation: IntArray
    val isAttachedToWindow: Boolean
    val anchor: View
    fun updatePosition()
}

class PopupFrameCallback private constructor() : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}

    companion object {
        @JvmField val instance = PopupFrameCallback()
    }
}
