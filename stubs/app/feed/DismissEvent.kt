// Stand-in: Coil 2's AsyncImagePainter.State.Loading (a load is in flight; painter is the placeholder) under the
// readable name app.feed.DismissEvent.
package app.feed

import androidx.compose.ui.graphics.painter.Painter

/** Coil's State.Loading: a load is in flight; painter is the placeholder. */
class DismissEvent(override val painter: Painter?) : AsyncImageState() {
    override fun equals(other: Any?): Boolean = other is DismissEvent && other.painter == painter
    override fun hashCode(): Int = painter?.hashCode() ?: 0
    override fun toString(): String = "Loading(painter=$painter)"
}
