/*
 * Adapts a Coil ImageLoader to ImageSource. execute runs the request and wraps the result's
 * drawable in a Compose Painter, pairing it with the raw result in a success or error state.
 */
package app.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import app.feed.AsyncImageState
import app.feed.ErrorState
import app.feed.SuccessState
import app.graphics.DrawablePainter
import app.request.ImageRequest
import coil.ImageLoader
import coil.request.DefaultRequestOptions
import coil.request.ErrorResult
import coil.request.SuccessResult

/** The app's image loader: runs a request on [loader] and gives the result as a painter state. */
class AppComponent(private val loader: ImageLoader) : ImageSource {
    val defaults: DefaultRequestOptions get() = loader.defaults

    /**
     * An ErrorResult may carry no drawable, so the error state can hold a null painter.
     */
    override suspend fun execute(request: ImageRequest): AsyncImageState = when (val result = loader.execute(request)) {
        is SuccessResult -> SuccessState(painterOf(result.drawable), result)
        is ErrorResult -> ErrorState(result.drawable?.let(::painterOf), result)
    }

    /**
     * Bitmap drawables become BitmapPainters. Any other drawable is mutated first, so changes made
     * while drawing don't reach other users of its shared state.
     */
    private fun painterOf(drawable: Drawable): Painter =
        if (drawable is BitmapDrawable) BitmapPainter(drawable.bitmap.asImageBitmap()) else DrawablePainter(drawable.mutate())
}
