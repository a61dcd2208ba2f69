package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * An onGloballyPositioned callback (app.call.ComposeLambda2's avatar, kind 22) that keeps the node's bounds in the
 * window in [bounds], so that what opens from it starts at the node's place. BoundsCallback is another class of
 * that name (a chat message's flight destination).
 */
class BoundsCallback2(private val bounds: MutableState<*>, private val kind: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        @Suppress("UNCHECKED_CAST")
        (bounds as MutableState<Any?>).value = coordinates.boundsInWindow()
    }
}
