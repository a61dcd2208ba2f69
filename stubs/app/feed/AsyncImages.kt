// Stand-in: Coil 2's AsyncImage composable under the readable name app.feed.AsyncImage (app/feed holds the first
// commit's own copy of Coil's painter, but not AsyncImage itself): Coil's parameters, handed on to
// coil.compose.AsyncImage; a qa.i_2 model goes on as its real ImageRequest. The lowered form (model, description,
// modifier, onSuccess, onError, imageLoader, contentScale, filterQuality, composer, $changed, $changed1) hands Coil's
// states on as the copy's SuccessState / ErrorState.
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {
    coil.compose.AsyncImage(
        model = qa.i_2.unwrap(model),
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        onLoading = onLoading,
        onSuccess = onSuccess,
        onError = onError,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
    )
}

fun AsyncImage(
    model: Any?, contentDescription: String?, modifier: Modifier, onSuccess: (AsyncImageState) -> Unit,
    onError: (AsyncImageState) -> Unit, imageLoader: coil.ImageLoader, contentScale: ContentScale, filterQuality: Int,
    composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int,
) = x2.ComposeBridge.call(composer, changed) {
    coil.compose.AsyncImage(
        model = qa.i_2.unwrap(model),
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        onSuccess = { onSuccess(SuccessState(it.painter, it.result)) },
        onError = { onError(ErrorState(it.painter, it.result)) },
        contentScale = contentScale,
        filterQuality = listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High).getOrElse(filterQuality) { FilterQuality.Low },
    )
}
