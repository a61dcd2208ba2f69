// Stand-in: Coil's AsyncImagePainter as its request update reads it (internal members there) under the readable
// name app.images.ImagePainter: the image loader as a state, the content scale, the draw size it waits for, the
// state it shows and the drawable-to-painter conversion; LoadedState and FailedState are the painter's real
// State.Success and State.Error.
package app.images

import android.graphics.drawable.Drawable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.Flow

typealias LoadedState = AsyncImagePainter.State.Success
typealias FailedState = AsyncImagePainter.State.Error

interface ImagePainter {
    val loader: State<Any?>
    val contentScale: ContentScale
    /** The size the painter is drawn at, once known. */
    val drawSize: Flow<coil.size.Size>
    fun toPainter(drawable: Drawable): Painter
    fun updateState(state: AsyncImagePainter.State)
}

/** Coil's request under this package's name: package app.image's look-alike. */
typealias ImageRequest = app.image.ImageRequest
