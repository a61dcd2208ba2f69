// Stand-in: the Coil Target of AsyncImagePainter's request under the readable name app.targets.PainterTarget: a
// started load shows its placeholder as the painter's Loading state.
package app.targets

import android.graphics.drawable.Drawable
import app.images.ImagePainter
import coil.compose.AsyncImagePainter
import coil.target.Target

class PainterTarget(private val painter: ImagePainter) : Target {
    override fun onStart(placeholder: Drawable?) {
        painter.updateState(AsyncImagePainter.State.Loading(placeholder?.let(painter::toPainter)))
    }
}
