// Stand-in: Coil 2's AsyncImagePainter.State under the readable name app.feed.AsyncImageState, the base of the state
// classes of app/feed's image painter (a copy of Coil's AsyncImagePainter): app.feed.Participant = State.Empty,
// app.feed.DismissEvent = State.Loading; SuccessState and ErrorState (State.Success/Error) are the first commit's own.
package app.feed

import androidx.compose.ui.graphics.painter.Painter

abstract class AsyncImageState {
    abstract val painter: Painter?
}
