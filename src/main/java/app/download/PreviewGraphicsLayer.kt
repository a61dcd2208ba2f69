package app.download

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The fullscreen viewer's photo layer while it opens (MediaPreviewLayout): clipped to corners of [clipRadius]
 * dp (18 at the start, 0 once open); a photo that zooms from its thumbnail's frame shows whole all the way,
 * any other photo, which has no frame to grow from, fades in with the [progress].
 */
class PreviewGraphicsLayer(
    private val clipRadius: Float,
    private val progress: Float,
    private val hasZoomSource: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as s3.r0_2
        layer.r(RoundedCornerShape(clipRadius.dp))
        layer.g(true)
        layer.c(if (hasZoomSource) 1f else progress)
        return Unit
    }
}
