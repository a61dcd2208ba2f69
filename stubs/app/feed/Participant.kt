// Stand-in: Coil 2's AsyncImagePainter.State.Empty (no request yet) under the readable name app.feed.Participant.
package app.feed

import androidx.compose.ui.graphics.painter.Painter

/** Coil's State.Empty: no request yet. */
object Participant : AsyncImageState() {
    override val painter: Painter? get() = null
    override fun toString(): String = "Empty"
}
