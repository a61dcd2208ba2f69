// Stand-in: foundation's createHandleImage (internal: the text selection handle's image, a circle with its top-left
// quarter filled, for a tint to colour) under the readable name app.vector.ImageVectors.toBitmap; hands on to it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vector

import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ImageBitmap

object ImageVectors {
    @JvmStatic
    fun toBitmap(scope: CacheDrawScope, radius: Float): ImageBitmap = scope.createHandleImage(radius)
}
