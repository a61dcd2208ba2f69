// Stand-in: foundation's Image(painter, ..) under the readable name image.ImageViews (show), lowered with R8's $default
// mask; hands on to n1.m_2.c, the Image adapter.
package image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object ImageViews {
    @JvmStatic fun show(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, composer: Composer, changed: Int, mask: Int) =
        n1.m_2.c(painter, contentDescription, modifier, alignment, contentScale, alpha, composer, changed, mask)
}
