// Stand-in: Coil's draw-size resolver of AsyncImagePainter (the size of the first draw) under the readable name
// app.sizing.DrawSizeSource (kind 18 of its pool: the painter's draw size).
package app.sizing

import app.images.ImagePainter
import coil.size.Size
import coil.size.SizeResolver
import kotlinx.coroutines.flow.first

class DrawSizeSource(private val painter: ImagePainter, private val kind: Int) : SizeResolver {
    override suspend fun size(): Size = painter.drawSize.first()
}
