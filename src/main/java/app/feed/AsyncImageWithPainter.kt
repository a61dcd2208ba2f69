package app.feed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import x2.ComposeBridge

/**
 * The image of an AsyncImage once its painter exists: [painter] drawn in [modifier], scaled by
 * [contentScale] (the painter already holds [imageLoader], which loads into it). In lowered form for
 * ParamsLambda, its restart lambda.
 */
internal fun AsyncImageWithPainter(
    modifier: Modifier, painter: MediaPainter, contentDescription: String?, imageLoader: coil.ImageLoader,
    contentScale: ContentScale, composer: Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    Image(painter, contentDescription, modifier, contentScale = contentScale)
}
