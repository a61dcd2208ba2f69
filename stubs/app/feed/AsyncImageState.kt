// Stand-in: Coil 2's AsyncImagePainter.State under the readable name app.feed.AsyncImageState, the base of the state
// classes of app/feed's image painter (a copy of Coil's AsyncImagePainter): Participant = State.Empty,
// DismissEvent = State.Loading; SuccessState and ErrorState (State.Success/Error) are the first commit's own.
package app.feed

import androidx.compose.ui.graphics.painter.Painter

abstract class AsyncImageState {
    abstract val painter: Painter?
}

/** Coil's State.Empty: no request yet. */
object Participant : AsyncImageState() {
    override val painter: Painter? get() = null
    override fun toString(): String = "Empty"
}

/** Coil's State.Loading: a load is in flight; painter is the placeholder. */
class DismissEvent(override val painter: Painter?) : AsyncImageState() {
    override fun equals(other: Any?): Boolean = other is DismissEvent && other.painter == painter
    override fun hashCode(): Int = painter?.hashCode() ?: 0
    override fun toString(): String = "Loading(painter=$painter)"
}
